// Stand-in for the page indicator library (com.romandanylyk:pageindicatorview, not served by the
// registries here): the kinds of move between two dots that PageIndicatorView.setAnimationType takes.
package com.rd.animation.type

enum class AnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN }
