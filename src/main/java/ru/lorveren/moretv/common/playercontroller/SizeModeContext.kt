/*
 * Callback through which a new player SizeMode is requested.
 */
package ru.lorveren.moretv.common.playercontroller

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode

interface SizeModeContext {
    fun onRequestSizeMode(mode: SizeMode)
}
