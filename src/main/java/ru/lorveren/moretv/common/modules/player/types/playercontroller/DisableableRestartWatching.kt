/*
 * Overlay capability PlayerController calls when restart watching is disabled.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

interface DisableableRestartWatching {
    fun disableRestartWatching()
}
