/*
 * Overlay switched between size modes and optionally told the video size, which is ignored by
 * default; its Delegate requests size mode or fill type changes.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.types.Size

interface FrameLayoutOverlay {
    fun setSizeMode(mode: SizeMode)
    fun setVideoSize(size: Size<Int>) { /* Default. */ }

    interface Delegate {
        fun requestSizeMode(mode: SizeMode)
        fun requestFillType(fillType: FillType)
    }
}
