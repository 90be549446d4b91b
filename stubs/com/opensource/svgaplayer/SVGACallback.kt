// Stand-in for SVGAPlayer's SVGACallback (not served): what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer

interface SVGACallback {
    /** Playback started. */
    fun onStart() {}

    /** Playback was stopped before its end. */
    fun onPause() {}

    /** Playback ran all its loops. */
    fun onFinished() {}

    /** A loop ended and the next one begins. */
    fun onRepeat() {}

    /** A frame was shown; percentage is the position in the loop, 0 to 1. */
    fun onStep(frame: Int, percentage: Double) {}
}
