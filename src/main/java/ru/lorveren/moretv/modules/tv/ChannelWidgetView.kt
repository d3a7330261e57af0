/*
 * Shows one scheduled broadcast as a card with the channel name, start time, project title and
 * image, subscription status, and a progress bar. Assigning item repaints the card: a grey
 * placeholder while the item holds no value, and real data once it does. Every card registers in a
 * companion multicast, and one companion coroutine calls tick on the registered cards every 300 ms
 * to refresh their progress. Attaching a card restarts that coroutine if it was cancelled, and
 * detaching any card cancels it. Resolving a point on a card whose broadcast is unavailable also
 * posts a subscribe analytics event.
 */
package ru.lorveren.moretv.modules.tv

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ItemInAirListBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscribeEvent
import ru.lorveren.moretv.common.extensions.calculateProgress
import ru.lorveren.moretv.common.extensions.duration
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.toDateTimeSupport
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Runs its own coroutines on the IO dispatcher through EntityScope, and takes its analytics and
 * purchase services from the global Kodein container.
 */
class ChannelWidgetView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), WidgetView<ScheduleEvent>,
    RoundRect by RoundRecImpl(),
    ChannelProgramDurationListener, CoroutineScope by EntityScope(Dispatchers.IO),
    KodeinGlobalAware {
    private val binding = ItemInAirListBinding.inflate(LayoutInflater.from(context), this)
    private val analyticService by instance<AnalyticService>()
    private val purchaseService by instance<PurchaseService>()

    /**
     * Each assignment runs both binders, but only one does any work: bindPlaceholder returns when
     * a value is present, and bindCard returns when it is absent.
     */
    override var item: WidgetItem<ScheduleEvent> by didSet(invalidItem()) {
        bindPlaceholder()
        bindCard()
    }

    /**
     * Holds the programme length from value.duration(), and tick treats 0 as finished and shows
     * full progress. It starts at 1 so a fresh card is not shown as finished, and it changes only
     * when the event has a channel.
     */
    private var duration = 1L
    private var channelConfig = ""

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        id = View.generateViewId()
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_l0))
        // Registers this card with the shared multicast so the companion ticker reaches it; this
        // first use of the companion also starts the ticker.
        multicast.addDelegate(this)
        duration = 1
    }

    /**
     * Called by the shared ticker and at the end of bindCard; when there is no value, progress
     * falls back to 0.
     */
    override fun tick() {
        if (duration == 0L) {
            binding.cardProgress.setProgress(100)
            return
        }
        val value = value
        val progress = value?.calculateProgress() ?: 0
        binding.cardProgress.setProgress(progress)
    }

    private fun bindPlaceholder() {
        val value = value
        if (value != null) return

        // The sample text is drawn in a transparent color, so it only sizes the view while the
        // background color paints the grey skeleton.
        binding.cardTimer.apply {
            setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
            text = "09:45"
            setBackgroundResource(R.color.channel_text_background)
        }
        binding.cardChannelName.apply {
            text = "Test test test test test test test test test Test test"
            setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
            setBackgroundResource(R.color.channel_text_background)
        }
        binding.subscriptionStatusText.text = ""
        binding.castName.apply {
            setBackgroundResource(R.color.channel_text_background)
            text = ""
        }
        binding.chanelImage.setImageResource(R.color.channel_text_background)
        binding.cardImage.setImageResource(R.color.channel_placeholder_dark_color)
        // Hidden here and shown again by bindCard.
        binding.cardProgress.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A card's detach cancels the shared ticker, so the next card to attach starts it again.
        if (!producer.isActive) producer = startProducer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        producer.cancel()
    }

    /**
     * When the card holds a broadcast that is not available, a subscribe event is posted before
     * the default lookup result is returned.
     */
    override fun valueForPoint(point: Point<Double>): Any? {
        val value = value
        if (value != null && !value.availability.isAvailable) {
            sendAppMetricaEvent(value)
        }
        return super.valueForPoint(point)
    }

    /**
     * channelId is null when the event has no channel.
     */
    private fun sendAppMetricaEvent(scheduleEvent: ScheduleEvent) {
        analyticService.post(
            SubscribeEvent(
                SubscribeEvent.Page.live,
                subscriptionType = purchaseService.subscriptionType,
                channelId = scheduleEvent.channel?.id,
            )
        )
    }


    private fun bindCard() {
        val value = value ?: return

        // An empty gallery passes a null link to loadCoil.
        binding.cardImage.loadCoil(value.project.gallery.lastOrNull()?.link)
        binding.castName.text = value.project.title
        binding.castName.setBackgroundResource(android.R.color.transparent)
        binding.cardProgress.visibility = View.VISIBLE

        bindChannelName(binding.cardChannelName, value)
        bindCardTimer(value)
        value.channel?.let {
            channelConfig = it.dashUrl ?: ""
            // The view's own scope dispatches on IO, so this text update is moved to the main
            // thread.
            launch(Dispatchers.Main) {
                binding.subscriptionStatusText.setText(it.availability.subscriptionType.text ?: "")
            }
            duration = value.duration().toLong()
        }
        // Refreshes progress right away instead of waiting for the next 300 ms tick.
        tick()
        binding.chanelImage.gallery = value.project.channel?.channelColorGallery
    }

    private fun bindChannelName(cardChannelName: TextView, value: ScheduleEvent) {
        cardChannelName.text = value.channel?.title
        cardChannelName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        cardChannelName.setBackgroundResource(android.R.color.transparent)
    }

    private fun bindCardTimer(value: ScheduleEvent) {
        val date = value.beginDate.toDateTimeSupport()
        // Only the minutes are zero-padded, so a 9h 5m start shows as 9:05 and a 14h 0m start as
        // 14:00.
        binding.cardTimer.text = "${date.hourOfDay}:${"%02d".format(date.minuteOfHour)}"
        binding.cardTimer.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_60))
        binding.cardTimer.setBackgroundResource(android.R.color.transparent)
    }

    override fun onDraw(canvas: Canvas) {
        // applyCorners receives the canvas before the frame draws its children.
        applyCorners(canvas)
        super.onDraw(canvas)
    }

    companion object {
        /**
         * A single registry shared by every card instance.
         */
        private val multicast = MulticastDelegate<ChannelProgramDurationListener>()
        fun getMulticast() = multicast

        // Shared ticker that refreshes the progress of every registered widget
        private var producer = startProducer()

        /**
         * GlobalScope ties this loop to no card, so it runs until producer is cancelled.
         */
        private fun startProducer() = GlobalScope.launch {
            while (true) {
                multicast {
                    tick()
                }
                delay(300)
            }
        }
    }
}
