// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a parsed movie. The stand-in does not
// decode movie data, so a movie is only its length: `frames` frames at `FPS` frames a second.
package com.opensource.svgaplayer

class SVGAVideoEntity(val frames: Int = 20, val FPS: Int = 20)
