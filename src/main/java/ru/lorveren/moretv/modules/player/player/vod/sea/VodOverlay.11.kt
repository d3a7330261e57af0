package ru.lorveren.moretv.modules.player.player.vod.sea

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elbenia.mobile.databinding.AdsdkCustomOverlayBinding
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import com.github.debop.kodatimes.seconds
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlayListener
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.updateCutoutPaddings
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType : VodItem, DelegateType>: AnimatedVodOverlay<ItemType, DelegateType>(),
    KoinComponent,
    KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay
        where DelegateType: BaseComposition<*, *, *>,
        DelegateType: OverlayWithProgress.Delegate,
        DelegateType: Overlay.Delegate,
        DelegateType: FrameLayoutOverlay.Delegate,
        DelegateType: OverlayWithQuality.Delegate,
        DelegateType: OverlayWithAutoSwitch.Delegate,
        DelegateType: TrackSelector,
        DelegateType: OverlayAnalyticsHandler
{

    companion object

    private lateinit var scope: CoroutineScope
    private lateinit var binding: FragmentPlayerOverlayVodBinding
    private var timer: Timer? = null
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null

    private var dorraraAdTimer: Timer? = null
    private var isAdStarted: Boolean = false
    internal var currentAdTime: Long = 0

    // Inner class, so it shares the outer overlay's scope, bindings and ad timer. Its init block
    // launches on scope, so scope must be initialized before an instance is constructed, or the
    // lateinit access throws.
    inner class AdOverlayCustom @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ): ConstraintLayout(context, attrs, defStyleAttr), VastViewOverlay {

        private val adsdkBinding = AdsdkCustomOverlayBinding.inflate(LayoutInflater.from(context), this)
        private val view = this@AdOverlayCustom
        private var listener: VastViewOverlayListener? = null
        private var isAdDorraraPlayEventSend: Boolean = false
        private var isAdDorraraStopEventSend: Boolean = false

        init {
            // Top padding of the status bar height keeps the ad controls from sitting under the
            // status bar.
            setPadding(0, context.getStatusBarHeight(), 0, 0)

            adsdkBinding.also {
                it.skipAd.setOnClickListener {
                    // The stop event and timer end before the listener is told, so no heartbeat is
                    // scheduled after the user leaves the ad.
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    listener?.onSkip()
                }

                it.closeAd.setOnClickListener {
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    toolbarBinding?.closeDownBtn?.callOnClick()
                }
                it.openAd.setOnClickListener {
                    sendAdStopDorraraEvent()
                    this@VodOverlay.stopAdDorraraTimer()
                    listener?.onGoto(VastViewGoToContext.Label)
                }
                it.playButton.setOnClickListener { listener?.onPlay() }

                // The ad progress bar is disabled because position and duration are only pushed
                // from updateCounter.
                it.adProgress.setEnabled(false)
            }
            view.updateCutoutPaddings()

            // Construction counts as the ad starting: the START event goes out and heartbeats
            // begin before any isPlaying callback.
            sendAdPlayDorraraEvent()
            isAdStarted = true
            startAdDorraraTimer()
        }

        override fun setActionListener(listener: VastViewOverlayListener?) {
            this.listener = listener
        }

        override fun getView(): View {
            return view
        }

        override fun adLinkText(linkText: String?) {
            adsdkBinding.openAd.text = linkText
        }

        override fun adTitleText(titleText: String?) {
            adsdkBinding.adsTitle.isVisible = titleText != null
        }

        override fun canClose(canClose: Boolean) {

        }

        override fun canGoto(canGoto: Boolean) {
            if (canGoto) {
                // When goto is allowed, a tap anywhere on the overlay opens the ad in the
                // Fullscreen context. Passing null removes that handler again.
                setOnClickListener {
                    listener?.onGoto(VastViewGoToContext.Fullscreen)
                }
            } else {
                setOnClickListener(null)
            }

            adsdkBinding.openAd.setVisibleOrGone(canGoto)
        }

        override fun canSkip(canSkip: Boolean) {
            adsdkBinding.skipAd.setVisibleOrGone(canSkip)
        }

        override fun isLoading(isLoading: Boolean) {
            adsdkBinding.loader.setVisibleOrGone(isLoading)

            // The screen is kept on once loading ends; isPlaying later switches this with
            // playback.
            if (!isLoading) view.keepScreenOn = true
        }

        override fun isInteractive(isInteractive: Boolean) {

        }

        override fun isPlaying(isPlaying: Boolean) {
            context.hideKeyboard()
            adsdkBinding.playButton.setVisibleOrGone(!isPlaying)
            view.keepScreenOn = isPlaying

            if (isPlaying) {
                sendAdPlayDorraraEvent()
                startAdDorraraTimer()
            } else {
                sendAdStopDorraraEvent()
                this@VodOverlay.stopAdDorraraTimer()
            }
        }

        // Sends a heartbeat event every 30 seconds while the ad timer is running
        private fun startAdDorraraTimer() {
            // The timer is held by the outer overlay, so repeated play callbacks never stack a
            // second heartbeat timer.
            if (dorraraAdTimer != null) return

            // kotlin.concurrent.timer starts with no initial delay, so the first heartbeat fires
            // at once and then every 30000 ms. The callback runs on the timer's own thread, not
            // the main thread.
            dorraraAdTimer = timer(daemon = false, period = 30.seconds().toStandardDuration().millis) {
               sendAdHeartbeatDorraraEvent()
            }
        }

        private fun sendAdPlayDorraraEvent() {
            // The play and stop flags alternate. Each event clears the other's flag, so events go
            // START, STOP, START and never twice in a row.
            if (!isAdDorraraPlayEventSend) {

                isAdDorraraPlayEventSend = true
                isAdDorraraStopEventSend = false

                Log.d("dorrara_event", "VodOverlay sendAdPlayDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: START")
                // IO dispatcher keeps the event call off the calling thread, which may be the main
                // thread or the timer thread.
                scope.launch(Dispatchers.IO) {
                    runAdPlayDorraraEvent()
                }
            }
        }

        private fun sendAdStopDorraraEvent() {
            if (!isAdDorraraStopEventSend) {

                isAdDorraraStopEventSend = true
                isAdDorraraPlayEventSend = false

                Log.d("dorrara_event", "VodOverlay sendAdStopDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: STOP")
                scope.launch(Dispatchers.IO) {
                    runAdStopDorraraEvent()
                }
            }
        }

        private fun sendAdHeartbeatDorraraEvent() {
            Log.d("dorrara_event", "VodOverlay sendAdHeartbeatDorraraEvent.\ntrackMorpheusId: advContentId\neventTimestamp: $currentAdTime\ntype: HEARTBEAT")
            scope.launch(Dispatchers.IO) {
                runAdHeartbeatDorraraEvent()
            }
        }

        override fun updateCounter(current: Double, total: Double) {
            // The value is truncated to whole seconds, e.g. current = 12.7 gives currentAdTime =
            // 12.
            currentAdTime = current.toInt().seconds().seconds.toLong()
            adsdkBinding.currentTimeText.text = current.toInt().seconds().humanReadableTimeInterval()
            progressBinding?.durationText?.text = total.toInt().seconds().humanReadableTimeInterval()
            // Both values are truncated to Long, e.g. total = 30.9 and current = 12.7 give
            // duration 30 and position 12.
            adsdkBinding.adProgress.setDuration(total.toLong())
            adsdkBinding.adProgress.setPosition(current.toLong())
        }
    }
}
