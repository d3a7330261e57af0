package ru.lorveren.moretv.common.modules.player.types.playercontroller

/**
 * Overlays whose additional controls the player controller can hide and show. Hiding with
 * blockByError keeps them hidden until a show with unblockByError; plain calls pass false.
 */
interface HideableAdditionalControls {
    fun hideAdditionalControls(blockByError: Boolean = false)
    fun showAdditionalControls(unblockByError: Boolean = false)
}
