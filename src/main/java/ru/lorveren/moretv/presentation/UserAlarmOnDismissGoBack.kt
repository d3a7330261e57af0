/*
 * Navigates back from the host bone when the alarm is dismissed.
 */
package ru.lorveren.moretv.presentation

import pro.horovodovodo4ka.bones.extensions.goBack

internal suspend fun onDismissGoBack(hostBone: UserAlarmBone) {
    hostBone.goBack()
}
