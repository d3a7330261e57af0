/*
 * Shows a distributor channel widget in one of two ways. It either plays the channel's on-air
 * stream in its player container or, when there is no subscription and no trial time, shows a
 * branded freeze image with a caption. Assigning item calls refresh, which builds the stream
 * config, checks the trial time, loads on-air data on a background coroutine and then switches to
 * the main thread to attach the shared player controller. The controller, play permission, swipes
 * and size-mode requests all come from widgetContext. playerItem and attachJob together keep the
 * widget from loading a second player while one exists or is loading.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.repos.ChannelsOnAirRepository
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.ui.GalleryImageView
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.getValue
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.DistributorTrialComposition
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.PlayerSwipeDelegate

class DistributorChannelView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet), WidgetView<DistributorChannel>, MoreTvSportScreenContext, KodeinGlobalAware, SizeModeContext, PlayerSwipeDelegate {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_distributor_channel, this, true)
        // The widget fills the parent's width and takes its height from the inflated layout.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set by the host before the first refresh; the player controller, canPlay and the swipe and
     * size-mode forwarding all read it.
     */
    var widgetContext: Any? = null

    private val currentItem: DistributorChannel? get() = getValue()

    /**
     * Every assignment refreshes the view, so refresh must tolerate repeated calls.
     */
    override var item: WidgetItem<DistributorChannel> by didSet(invalidItem(this)) { refresh() }

    var playerItem: StreamingItem? = null

    /**
     * Read once on first use and cached, so a widgetContext assigned after that first read is
     * never seen.
     */
    private val playerController: PlayerController? by lazy {
        ((widgetContext as? DistributorPlayerContext)?.playerController)
    }

    private val purchaseService: PurchaseService by instance()
    private val appSettings: AppSettingsService by instance()
    private val channelsRepository: ChannelsOnAirRepository by instance()

    fun refresh() {
        /**
         * проверка заглушки `currentItem`
         */
        if (currentItem == null) {
            return
        }

        // A channel without a stream config gets no player (null here).
        val widgetChannelDto = currentItem?.androidVitrinatvConfig?.let { config -> when (purchaseService.activeSubscription) {
            null -> {
                WidgetChannelDto(
                        config,
                        currentItem?.mobileWidgetBranding
                )
            }
            else -> {
                WidgetChannelDto(
                        config
                )
            }
        } }

        /**
         * `durationSeconds` берём из настроек, иначе из `currentItem`, иначе 0
         */
        val durationSeconds = appSettings.int(DistributorTrialComposition.TRIAL_TIME_SHARED_KEY) ?: currentItem?.mobileWidgetBranding?.durationWithoutSubscription ?: 0

        // Example: no subscription, no trial value in settings and a branding
        // durationWithoutSubscription of 0 give durationSeconds 0, so the freeze screen is shown
        // and no stream is loaded. With an active subscription the duration is not checked.
        if (purchaseService.activeSubscription == null && durationSeconds <= 0) {
            demoPeriodWasPlayed()
            return
        }

        // Repeated refreshes must not start a second load while one is running or after a player
        // item already exists.
        if (playerItem != null || attachJob?.isActive == true) {
            return
        }

        attachJob = GlobalScope.launch {
            // A missing id, failed result, empty list or null DTO ends the coroutine quietly and
            // leaves playerItem null, so a later refresh can try again.
            val item = channelsRepository.get(currentItem?.id ?: return@launch).getOrNull()

            // The last entry of the on-air list is the one played.
            playerItem = StreamingItem(item?.lastOrNull() ?: return@launch, widgetChannelDto ?: return@launch)
            // Attaching the player touches views, so it runs on the main thread.
            withContext(Dispatchers.Main) {
                setupPlayerController()
            }
        }
    }

    private var attachJob: Job? = null

    fun setupPlayerController() {
        // Without a playerItem nothing is attached or played.
        playerController?.set(playerItem ?: return)
        playerController?.attachIntoContainer(findViewById<FrameLayout>(R.id.playerContainer) ?: return, {
            // the widget player has no close button
            if (it is OverlayBaseView) {
                it.closeButton?.visibility = GONE
            }
        })
        // The player gets this view as its context; the overrides below pass such calls on to
        // widgetContext.
        playerController?.playerContext = this
        playerController?.play(Interactive.nonintercative)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending load so it cannot attach a player after the view has left the window.
        attachJob?.cancel()
    }

    override fun demoPeriodWasPlayed() {
        playerController?.pause(Interactive.nonintercative)
        playerController?.detachFromContainer()
        // The container is emptied first, so the image and caption replace whatever the player
        // left there.
        findViewById<FrameLayout>(R.id.playerContainer).removeAllViews()

        val galleryImageView = GalleryImageView(context)
        galleryImageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        galleryImageView.scaleType = ImageView.ScaleType.FIT_XY
        galleryImageView.gallery = currentItem?.mobileWidgetBranding?.channelFreezeGallery

        val textView = TextView(context)
        val marginParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Leaves 16 dp on each side of the caption.
        marginParams.setMargins(16.getDp(), 0, 16.getDp(), 0)

        textView.layoutParams = marginParams
        textView.gravity = Gravity.CENTER
        // Falls back to white when the branding has no colour; Color.parseColor throws on a
        // malformed colour string.
        textView.setTextColor(Color.parseColor(currentItem?.mobileWidgetBranding?.advantageTitleColor ?: "#ffffff"))
        textView.text = currentItem?.mobileWidgetBranding?.advantageTitleText ?: ""

        // The image is added before the text, so the caption is drawn on top of it.
        findViewById<FrameLayout>(R.id.playerContainer).addView(galleryImageView)

        findViewById<FrameLayout>(R.id.playerContainer).addView(textView)
    }

    /**
     * Playback is allowed only when widgetContext is a DistributorPlayerContext that permits it;
     * otherwise false.
     */
    override val canPlay: Boolean
        get() = (widgetContext as? DistributorPlayerContext)?.canPlay ?: false

    override fun onPlayerSwipe(delta: Float) {
        (widgetContext as? PlayerSwipeDelegate)?.onPlayerSwipe(delta)
    }

    override fun onPlayerFling(velocity: Float) {
        (widgetContext as? PlayerSwipeDelegate)?.onPlayerFling(velocity)
    }

    override fun onRequestSizeMode(mode: SizeMode) {
        // The request is dropped when widgetContext is not a SizeModeContext.
        return (widgetContext as? SizeModeContext)?.onRequestSizeMode(mode) ?: Unit
    }
}
