/*
 * Renders one TV channel card for a schedule event, showing the programme title, channel name and
 * logo, start time, subscription text and a progress bar. Setting item fills the card through
 * bindCard, or draws placeholder blocks through bindPlaceholder when the value is null. Every
 * constructed card registers with a shared multicast delegate, and one loop started by the
 * companion calls tick on all registered cards every five seconds. tick reads the event and
 * duration stored by bindCard, so a card shows live progress only after bindCard has run.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.calculateProgress
import ru.lorveren.moretv.common.extensions.duration
import ru.lorveren.moretv.common.extensions.toDateTimeSupport
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.databinding.ItemInAirListBinding

class ChannelWidgetView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : CardView(context, attributeSet, defStyle), WidgetView<ScheduleEvent>, ChannelProgramDurationListener, KodeinGlobalAware {
    private var scheduleItem: ScheduleEvent? = null
    private val binding: ItemInAirListBinding = ItemInAirListBinding.inflate(context.getLayoutInflater(), this)

    private var channelConfig: String = ""


    // Обновление прогресс бара в карточках каналов каждые 5 секунд
    companion object {
        /**
         * Shared registry of cards. Each card adds itself in its init block, and the loop below
         * calls tick on every registered card.
         */
        val multicast = MulticastDelegate<ChannelProgramDurationListener>()

        init {
            // The companion initializer runs once, when the class is first used, so there is a
            // single loop for all cards.
            GlobalScope.launch {
                while (true) {
                    multicast.invoke {
                        tick()
                    }
                    delay(5000)
                }
            }

        }
    }

    /**
     * Starts at 1 so a fresh card does not take the zero-length branch in tick. It changes only in
     * bindCard, and only when the event has a channel.
     */
    private var duration = 1L

    override fun tick() {
        // A zero-length event cannot yield a fraction, so the bar is shown full.
        if (duration == 0L) {
            binding.cardProgress.progress = 100
            return
        }


        // With no bound event the bar falls back to 0.
        val progress = scheduleItem?.calculateProgress() ?: 0
        binding.cardProgress.progress = progress
    }

    init {
        this.id = View.generateViewId()
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.black_l1))
        this.isFocusable = true

        multicast.addDelegate(this)
    }

    /**
     * Starts as invalidItem(this). Each assignment reruns the block, which picks placeholder or
     * real binding from the value's nullness.
     */
    override var item: WidgetItem<ScheduleEvent> by didSet(invalidItem(this)) { item ->
        val value = item.value
        if (value == null) {
            bindPlaceholder()
        } else {
            bindCard(value)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        startFocusAnimation(gainFocus, 1.12f)
    }

    /**
     * The sample strings are drawn in a transparent colour, so the views keep a text-sized shape
     * and only the grey background blocks show.
     */
    private fun bindPlaceholder() {
        binding.cardTimer.run {
            setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
            text = "09:45"
            setBackgroundResource(R.color.channel_text_background)
        }
        binding.cardChannelName.run {
            text = "Test test test test test test test test test Test test"
            setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
            setBackgroundResource(R.color.channel_text_background)
        }
        binding.subscriptionStatusText.text = ""
        binding.castName.setBackgroundResource(R.color.channel_text_background)
        binding.castName.text = ""
        binding.chanelImage.setImageResource(R.color.channel_text_background)
        binding.cardImage.setImageResource(R.color.channel_placeholder_dark_color)
        binding.cardProgress.visibility = View.GONE
    }

    private fun bindCard(value: ScheduleEvent) {
        scheduleItem = value
        // Uses the last gallery image, and passes null when the gallery is empty.
        binding.cardImage.loadCoil(value.project.gallery.lastOrNull()?.link)
        binding.chanelImage.gallery = value.channel?.channelColorGallery
        binding.castName.text = value.project.title
        binding.castName.setBackgroundResource(android.R.color.transparent)

        binding.cardProgress.visibility = View.VISIBLE

        bindChannelName(binding.cardChannelName, value)
        bindCardTimer(value)

        value.channel?.let { channel ->

            channelConfig = channel.dashUrl ?: ""

            // Posted to the main dispatcher, so the text appears on a later main-thread pass, not
            // during this call.
            GlobalScope.launch(Dispatchers.Main) {
                binding.subscriptionStatusText.text = channel.availability.subscriptionType.text ?: ""
            }
            duration = value.duration().toLong()
        }
        // Sets the bar at once rather than waiting up to five seconds for the shared loop.
        tick()

    }

    /**
     * Ignores the point and returns the event last stored by bindCard, or null if none was bound.
     */
    override fun valueForPoint(point: Point<Double>): Any? {
        return scheduleItem
    }

    private fun bindChannelName(cardChannelName: TextView, value: ScheduleEvent) {
        val channel = value.channel
        cardChannelName.run {
            text = channel?.title
            setTextColor(ContextCompat.getColor(this@ChannelWidgetView.context, android.R.color.white))
            setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun bindCardTimer(value: ScheduleEvent) {
        val time = value.beginDate.toDateTimeSupport()
        binding.cardTimer.run {
            // The hour is not padded but the minute is: 9 hours and 5 minutes gives "9:05".
            text = "${time.hourOfDay}:${String.format("%02d", time.minuteOfHour)}"
            // Semi-transparent white in ARGB notation.
            setTextColor(Color.parseColor("#60ffffff"))
            setBackgroundResource(android.R.color.transparent)
        }
    }

}
