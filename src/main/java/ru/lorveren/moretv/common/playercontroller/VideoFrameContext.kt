/*
 * Callback that receives the new video frame size in integer units.
 */
package ru.lorveren.moretv.common.playercontroller

import ru.lorveren.moretv.common.types.Size

interface VideoFrameContext {
    fun onVideoFrameSizeChanged(size: Size<Int>)
}
