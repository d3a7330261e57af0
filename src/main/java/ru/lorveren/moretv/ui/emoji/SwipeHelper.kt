/*
 * Animates a view off to a given x with a fade and back again, timing each step with coroutine
 * delays rather than animation callbacks. A swipe leaves the view disabled, and only
 * showViewWithFade or the animated return re-enable it.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.View
import kotlinx.coroutines.delay

class SwipeHelper {

    suspend fun swipeViewWithTranslationAndFade(
        view: View,
        x: Float,
        action: suspend () -> Unit
    ) {
        view.isEnabled = false
        view.animate().alpha(0F).x(x).setDuration(300).start()
        // Waits out the 300 ms animation so action runs after the view has faded and moved.
        delay(300)
        action()
    }

    fun returnViewToDefaultPositionWithoutAnimation(view: View, defaultX: Float) {
        view.animate().x(defaultX).setDuration(0).start()
    }

    suspend fun showViewWithFade(view: View) {
        view.animate().alpha(1F).setDuration(300).start()
        delay(300)
        view.isEnabled = true
    }

    suspend fun returnViewToDefaultPlaceWithAnimation(view: View, defaultX: Float) {
        view.isEnabled = false
        view.animate().x(defaultX).setDuration(150).start()
        delay(180)
        view.isEnabled = true
    }
}
