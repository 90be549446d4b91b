// Stand-in for SVGAPlayer's SVGAParser (not served): reads a movie from the app's assets or a
// stream and calls back on the main thread: onComplete with the movie, or onError when it cannot
// be read. The stand-in does not decode the bytes (see SVGAVideoEntity).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream

class SVGAParser(private val context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val stream = try {
            context.assets.open(name)
        } catch (e: IOException) {
            mainHandler.post { callback?.onError() }
            return
        }
        decodeFromInputStream(stream, callback, true)
    }

    /**
     * Any non-empty stream completes with an empty SVGAVideoEntity here; SVGAParser decodes the
     * movie instead.
     */
    fun decodeFromInputStream(inputStream: InputStream, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        val ok = try {
            inputStream.readBytes().isNotEmpty()
        } catch (e: IOException) {
            false
        } finally {
            if (closeInputStream) inputStream.close()
        }
        mainHandler.post {
            if (ok) callback?.onComplete(SVGAVideoEntity()) else callback?.onError()
        }
    }
}
