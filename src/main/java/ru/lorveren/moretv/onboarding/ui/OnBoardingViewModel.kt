/*
 * Keeps leaving the onboarding screen behind a double back press: the first press only runs a
 * callback, and a second press within three seconds is allowed through.
 */
package ru.lorveren.moretv.onboarding.ui

import androidx.lifecycle.ViewModel

class OnBoardingViewModel : ViewModel() {

    private var lastExitTry = 0L

    fun processBack(
        preExitCallback: () -> Unit
    ): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Because lastExitTry starts at 0, the first press always passes this check, runs the
        // callback and returns false, meaning the press is not allowed through.
        if ((currentTimeMillis - lastExitTry) > 3000) {
            preExitCallback.invoke()
            lastExitTry = currentTimeMillis
            return false
        }
        lastExitTry = currentTimeMillis
        return true
    }
}
