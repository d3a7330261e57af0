/*
 * Overlay capability through which PlayerController hands a restart callback to the active
 * overlay.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

interface HideableContinueWatchingControls {
    fun setRestartCallback(restartCallback: () -> Unit)
}
