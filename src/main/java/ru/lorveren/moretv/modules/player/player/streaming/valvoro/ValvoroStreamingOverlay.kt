/*
 * Builds a streaming overlay variant on top of the shared streaming overlay. It adds the progress,
 * blocking, frame-layout, quality and schedule-listener roles. The delegate it is given must meet
 * all three delegate interfaces in the where clause.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro

import android.view.View
import android.widget.ProgressBar
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.modules.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.modules.player.player.streaming.sea.StreamingOverlay

class ValvoroStreamingOverlay<DelegateType>(delegate: DelegateType) :
    StreamingOverlay<DelegateType>(delegate),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    ScheduleTracker.Listener where DelegateType : Overlay.Delegate,
                                   DelegateType : FrameLayoutOverlay.Delegate,
                                   DelegateType : OverlayWithQuality.Delegate {

    override fun setUpView(contentView: View) {
        super.setUpView(contentView)
        // This runs after the base setup, so this alpha is the last value set; the load progress
        // bar keeps its place in the layout but is drawn fully transparent.
        contentView.findViewById<ProgressBar>(R.id.loadProgress).alpha = 0f
    }
}
