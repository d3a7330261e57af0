/*
 * Suspending wrapper that calls ProgressBone.lockAsync(), the same call lockMapPaymentProgress
 * makes.
 */
package ru.lorveren.moretv.modules.subscription.ui

import ru.lorveren.moretv.ui.ProgressBone

internal suspend fun lockStateProgress() {
    ProgressBone.lockAsync()
}
