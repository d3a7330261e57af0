/*
 * Reuses the StreamingOverlay behaviour for Valvoro streams and declares progress, blocking,
 * frame-layout, quality and schedule-listener capabilities on top of it. The only behaviour it
 * changes is view setup: the parent builds the view first, and then the load progress bar is
 * hidden.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.valvoro

import android.view.View
import android.widget.ProgressBar

import ru.lorveren.moretv.androidtv.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.androidtv.player.player.streaming.sea.StreamingOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.player.BaseComposition

class ValvoroStreamingOverlay<DelegateType : BaseComposition<*, *, *>>(delegate: DelegateType) :
    StreamingOverlay<DelegateType>(delegate),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    ScheduleTracker.Listener
        where DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate, DelegateType : OverlayWithQuality.Delegate {

    override fun setUpView(contentView: View) {
        // The parent setup must run first so that the view is fully set up before the bar is
        // changed. Alpha 0 keeps the bar in the layout but invisible, and the safe call skips
        // layouts that have no loadProgress view.
        super.setUpView(contentView)
        // Hide the loading progress bar for Valvoro streams
        contentView.findViewById<ProgressBar>(ru.lorveren.moretv.R.id.loadProgress)?.alpha = 0f
    }
}
