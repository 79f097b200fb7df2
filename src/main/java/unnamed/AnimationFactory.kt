/*
 * Builds a new fade animation that pulses forever each time it is called.
 */
package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object AnimationFactory {

    fun createFadeAnimation(): Animation {
        val alphaAnimation: Animation = AlphaAnimation(0.4f, 1.0f)
        alphaAnimation.duration = 500 // animation duration
        alphaAnimation.startOffset = 50
        // REVERSE with INFINITE makes the alpha go from 0.4 to 1.0 and back, each leg lasting 500
        // ms.
        alphaAnimation.repeatMode = Animation.REVERSE // animation repeat
        alphaAnimation.repeatCount = Animation.INFINITE // animation repeat
        return alphaAnimation
    }
}
