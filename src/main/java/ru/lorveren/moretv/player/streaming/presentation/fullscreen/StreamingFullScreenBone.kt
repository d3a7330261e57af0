/*
 * Presents a full-screen streaming fragment for one channel, owns the view models created under
 * it, and turns size-mode requests into screen rotations. When orphaned, it rotates back to
 * minified mode, clears its view models and only then calls the close callback.
 */
package ru.lorveren.moretv.player.streaming.presentation.fullscreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.player.streaming.presentation.controller.StreamingFullScreenRotationController
import ru.lorveren.moretv.player.streaming.presentation.controller.ValvoroTvPlayerController

class StreamingFullScreenBone(
    channelId: Int,
    valvoroTvPlayerController: ValvoroTvPlayerController?,
    var closeCallback: (() -> Unit)? = null
) : Phalanx(), ViewModelStoreOwner, KoinComponent, SizeModeContext {
    /**
     * Resolved lazily from Koin, so the first size-mode request or orphaning fetches it.
     */
    internal val streamingFullScreenRotationController: StreamingFullScreenRotationController by inject()

    override val seed: () -> StreamingFullScreenFragment = {
        StreamingFullScreenFragment.newInstance(channelId, valvoroTvPlayerController)
    }

    override val viewModelStore = ViewModelStore()

    override fun onRequestSizeMode(mode: SizeMode) {
        streamingFullScreenRotationController.enableRotate(true)
        streamingFullScreenRotationController.rotate(mode)
    }

    override fun onOrphaned() {
        // Rotates back to minified before the parent's orphaning logic runs.
        streamingFullScreenRotationController.rotate(SizeMode.MINIFIED)
        super.onOrphaned()
        // Clears every view model stored under this owner once the parent's orphaning has run.
        viewModelStore.clear()
        // Runs last, after rotation and view model cleanup; when null, nothing is notified.
        closeCallback?.invoke()
    }
}
