/*
 * Suspends for the given milliseconds, then allows the email popup.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.delay

internal suspend fun MainBone.startTimerTask(delayTime: Long) {
    delay(delayTime)
    this._canShowEmailPopupState.emit(true)
}
