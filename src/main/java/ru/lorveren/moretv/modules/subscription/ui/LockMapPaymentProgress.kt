/*
 * Suspending wrapper that calls ProgressBone.lockAsync(); its body is identical to
 * lockStateProgress.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.ui.ProgressBone

internal suspend fun lockMapPaymentProgress() {
    ProgressBone.lockAsync()
}
