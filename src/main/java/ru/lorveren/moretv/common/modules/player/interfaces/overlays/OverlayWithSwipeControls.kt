/*
 * Overlay with swipe controls, whose fill type can be changed and whose brightness and volume
 * control states can be read and set.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.ControlState

interface OverlayWithSwipeControls {
    fun changeFillType (fillType: FillType)
    var brightControlState: ControlState
    var volumeControlState: ControlState
}
