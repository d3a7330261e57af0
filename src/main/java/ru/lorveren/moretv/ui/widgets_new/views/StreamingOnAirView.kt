/*
 * Renders one on-air schedule entry as a card. The widget framework assigns an item, and the
 * item's setter either clears the images for an empty item or passes the event to bindItem.
 * bindItem fills the progress bar, title, episode line, start time, poster, channel artwork and
 * subscription label. Text colors and transparent backgrounds are set again on every bindItem
 * call, and the poster is loaded asynchronously through Coil's shared image loader.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.elbenia.mobile.databinding.ItemStreaminOnAirBinding
import java.util.Calendar
import java.util.TimeZone
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.calculateProgress
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class StreamingOnAirView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<ScheduleEvent> {

    /**
     * Inflated with this view as the parent, so the layout's views become children of this frame.
     */
    private val binding: ItemStreaminOnAirBinding =
        ItemStreaminOnAirBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initial value comes from invalidItem(this). For an empty item only the two images are
     * cleared, so the texts and the progress bar keep whatever the previous event left in them.
     */
    override var item: WidgetItem<ScheduleEvent> by didSet(invalidItem(this)) {
        if (it.value == null) {
            binding.cardImage.setImageDrawable(null)
            binding.channelImage.gallery = null
        } else if (it.value != null) {
            bindItem(it.value!!)
        }
    }

    /**
     * This is public, so an event can also be bound directly without wrapping it in a WidgetItem.
     * Each call overwrites every field on the card.
     */
    fun bindItem(scheduleEvent: ScheduleEvent) {
        binding.programProgressBar.setProgress(scheduleEvent.calculateProgress())
        bindNameText(binding.nameText, scheduleEvent)
        bindSeriesNumberText(binding.seriesNumberText, scheduleEvent)
        bindTimeText(binding.timeText, scheduleEvent)
        val cardImage: ImageView = binding.cardImage
        // The request is enqueued, not run in place, so the poster appears later. When the project
        // gallery is empty, the data passed is null.
        Coil.imageLoader(cardImage.context).enqueue(
            ImageRequest.Builder(cardImage.context)
                .data(scheduleEvent.project.gallery.firstOrNull()?.link)
                .target(cardImage)
                .build()
        )
        // The artwork comes from the project's channel, while the label below reads the event's
        // own channel, and either channel may be null.
        binding.channelImage.gallery = scheduleEvent.project.channel?.channelColorGallery
        // If the event channel, its availability or its subscription type is missing, the label
        // falls back to the FREE type's text.
        binding.subscriptionStatusText.text =
            scheduleEvent.channel?.availability?.subscriptionType?.text
                ?: SubscriptionType.FREE.text
    }

    private fun bindNameText(nameText: TextView, scheduleEvent: ScheduleEvent) {
        nameText.text = scheduleEvent.project.title
        nameText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        nameText.setBackgroundResource(android.R.color.transparent)
    }

    private fun bindSeriesNumberText(seriesNumberText: TextView, scheduleEvent: ScheduleEvent) {
        seriesNumberText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white_transparent_60
            )
        )
        seriesNumberText.setBackgroundResource(android.R.color.transparent)
        with(scheduleEvent.project) {
            // The season is shown only together with an episode. Season 2 with episode 5 gives
            // "Сезон 2 Выпуск 5", and episode 5 alone gives "Выпуск 5". A season without an
            // episode, or neither value, leaves the line empty.
            seriesNumberText.text = when {
                episode != null && season != null -> {
                    String.format(
                        "Сезон %s Выпуск %s",
                        season,
                        episode
                    )
                }
                episode != null && season == null -> {
                    String.format(
                        "Выпуск %s",
                        episode
                    )
                }
                else -> ""
            }
        }
    }

    private fun bindTimeText(timeText: TextView, scheduleEvent: ScheduleEvent) {
        // The start time is always read in the Europe/Moscow zone rather than the device zone.
        // Hours and minutes are zero-padded, so hour 9 and minute 5 print as 09:05.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
        calendar.time = scheduleEvent.beginDate
        timeText.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_60))
        timeText.setBackgroundResource(R.color.transparent)
        timeText.text =
            String.format(
                "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
    }

}
