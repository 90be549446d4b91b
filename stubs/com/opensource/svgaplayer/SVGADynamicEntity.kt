// Stand-in for SVGAPlayer's SVGADynamicEntity (not served): images put into a movie at play time.
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGADynamicEntity {
    val dynamicImage: MutableMap<String, Bitmap> = LinkedHashMap()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }
}
