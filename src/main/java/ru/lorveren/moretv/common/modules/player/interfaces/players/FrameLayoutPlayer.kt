/*
 * Players of this kind take a FillType and report video frame size changes to their Delegate.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

import ru.lorveren.moretv.common.types.Size

interface FrameLayoutPlayer {
    interface Delegate {
        fun onVideoFrameSizeChanged(size: Size<Int>)
    }

    fun setFillType(type: FillType)
}
