/*
 * Binds one Track to a focusable TV card that shows the episode label, subscription text,
 * duration, an optional badge, and either a watch-progress bar or, for announce tracks, a
 * publication date block. Assigning item cancels the previous progress job, stores the track,
 * fills the bindings, and then starts a background progress lookup. That lookup first checks that
 * the view still holds the requested track, and it applies its result on the main thread. Focus
 * changes run the scale animation, and valueForPoint keeps announce tracks out of point lookups.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.seasonTrackCollectionWidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.seconds
import com.github.debop.kodatimes.toDateTime

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.ProgressChanger
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.databinding.ItemProjectTrackBinding

class TvProjectTrackView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    CardView(context, attributeSet, defStyle), WidgetView<Track>, ProgressChanger, KoinComponent {

    /**
     * Kept so that the next item assignment can cancel a lookup started for the previous track.
     */
    private var changeProgressJob: Job? = null
    /**
     * Set from the item's value. An item with a null value returns from didSet before this
     * assignment, so the previous track is kept.
     */
    private var track: Track? = null
    private val progressService: ProgressService by inject()

    private val binding = ItemProjectTrackBinding.inflate(context.layoutInflater, this)
    private val expandRate = 1.16f

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isFocusable = true
        setCardBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.dark_l2, null))
        radius = 2.dp.toFloat()
    }

    override var item: WidgetItem<Track> by didSet(invalidItem()) {
        // Cancelling first stops an earlier track's coroutine before this card starts loading
        // progress for a new track.
        changeProgressJob?.cancel()
        this.track = it.value ?: return@didSet
        track?.let {
            binding.cardImage.gallery = it.trackFreezeGallery
            binding.programTitle.text =
                if (it.numInProject != 0) "Серия ${it.numInSeason}" else track?.title

            binding.subscriptionStatusText.text = it.availability.subscriptionType.text
            // Stays invisible until changeProgress finds enough viewed progress. INVISIBLE keeps
            // the bar's layout space.
            binding.programProgressBar.visibility = View.INVISIBLE
            val currentTrack = track ?: return@didSet

            changeProgress(currentTrack.id)
            binding.subscriptionStatusText.visibility = if (it.hideBadge) View.GONE else View.VISIBLE
            // duration is read as a count of seconds before it is formatted.
            binding.tvTime.text = it.duration.seconds().humanReadableTimeInterval()
            showSeoCoverIfNeeded()
            val badge = it.badge
            if (badge != null) {
                binding.badgeView.text = badge.text
                binding.badgeView.visibility = View.VISIBLE
            } else {
                binding.badgeView.visibility = View.GONE
            }
        } ?: binding.cardImage.setImageResource(R.drawable.dr_placeholder)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        startFocusAnimation(gainFocus, expandRate)
    }

    private fun showSeoCoverIfNeeded() {
        // Reset on every bind because the announce path hides tvTime.
        binding.tvTime.visibility = View.VISIBLE
        if (value?.viewType != TrackType.ANNOUNCE) {
            binding.seoDateContainer.visibility = View.GONE
            return
        }
        val firstPublishedDate = value?.firstPublishedAt?.let { it.toDateTime() }
        val approximatePublishedDate = value?.approximatePublishedAt
        // An exact first-published date wins. The approximate string is used only when
        // firstPublishedAt is null.
        firstPublishedDate?.let { date ->
            showFirstPublishedDate(date)
        } ?: approximatePublishedDate?.let { date ->
            showApproximateDate(date)
        }
    }

    private fun showApproximateDate(approximateDate: String) {
        with(binding) {
            seoDate.text = approximateDate
            seoDateContainer.visibility = View.VISIBLE
            seoTime.visibility = View.GONE
            programProgressBar.visibility = View.GONE
            tvTime.visibility = View.GONE
        }
    }

    private fun showFirstPublishedDate(firstPublishedDate: DateTime) {
        // The time is shown only when the UTC time of day differs from EMPTY_TIME. For example,
        // 21:00 UTC gives a date with no time, while any other value is formatted as HH:mm from
        // the DateTime's own zone.
        val time = if (firstPublishedDate.asUtc().toString(DateTimeFormat.forPattern("HH:mm")) != EMPTY_TIME) {
            firstPublishedDate.toLocalDateTime().toString(DateTimeFormat.forPattern("HH:mm"))
        } else {
            null
        }

        // Day plus full month name, formatted with a Russian locale.
        val date = firstPublishedDate
            .toString(
                DateTimeFormat
                    .forPattern("d MMMM")
                    .withLocale(Locale("RU", "ru"))
            )
        with(binding) {
            seoDate.text = date
            seoTime.text = time
            seoTime.visibility = if (time != null) View.VISIBLE else View.GONE
            seoDateContainer.visibility = View.VISIBLE
            programProgressBar.visibility = View.GONE
            tvTime.visibility = View.GONE
        }
    }

    /**
     * Announce tracks return null, so a point over them yields no value. All other tracks return
     * the stored track.
     */
    override fun valueForPoint(point: Point<Double>): Any? =
        if (track?.viewType == TrackType.ANNOUNCE) null else track

    override fun changeProgress(trackId: Int) {
        // The job runs in GlobalScope and is not tied to the view's lifecycle, so only the cancel
        // in the item setter stops it. Exceptions are printed and not rethrown.
        changeProgressJob = GlobalScope.launch {
            try {
                // Skips the lookup when the card was rebound to another track before the coroutine
                // started.
                if (track?.id != trackId) return@launch
                val progress = progressService.getProgress(trackId)
                // A track with no stored progress counts as 0 percent.
                val percentage = if (progress == null) 0 else progress.getViewedPercentage()
                // View properties are only touched on the main thread.
                withContext(Dispatchers.Main) {
                    hideLowProgress(percentage)
                    binding.programProgressBar.progress = percentage
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun hideLowProgress(percentage: Int) {
        // The threshold is strict, so 3 percent stays invisible and 4 percent shows the bar.
        binding.programProgressBar.visibility = if (percentage > 3) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        // UTC time of day that marks an announce without a known air time
        const val EMPTY_TIME = "21:00"
    }
}
