/*
 * A bone whose seed creates a LogoutConfirmFragment to show for it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import pro.horovodovodo4ka.bones.Phalanx

@Suppress("LeakingThis")
class LogoutConfirmBone : Phalanx() {

    override val seed: () -> LogoutConfirmFragment = { LogoutConfirmFragment() }

}
