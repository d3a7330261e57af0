/*
 * Renders one track as a card inside a widget. Assigning item fills in the title, description,
 * image, duration, badges and lock overlay, then starts an asynchronous progress lookup. Each new
 * assignment cancels the previous progress job, so a recycled view does not show a stale bar. For
 * announce-type tracks the duration is replaced by a publication date or an approximate date text.
 * Touches go through valueForPoint, which maps a point either to a description target or to a
 * track value.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import com.elbenia.mobile.databinding.ItemProjectTrackBinding
import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.seconds
import com.github.debop.kodatimes.toDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.ProgressChanger
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.setVisibleOrInvisible
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.purchase_api.models.isSubscription
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrackDescription

open class ProjectTrackView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), WidgetView<Track>, KoinComponent, ProgressChanger {
    companion object {
        /**
         * A publication time that formats to this value in UTC is treated as having no time, and
         * the time label is hidden.
         */
        const val EMPTY_TIME = "21:00"
    }

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before init
     * and before any item assignment.
     */
    internal val binding = ItemProjectTrackBinding.inflate(LayoutInflater.from(context), this, true)
    private val progressService: ProgressService by inject()

    /**
     * SupervisorJob keeps one failed progress job from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Holds the latest progress job so the next item assignment can cancel it before it writes to
     * the bar.
     */
    private var job: Job? = null

    /**
     * When false, taps on the description area fall through to the track value in valueForPoint.
     */
    var clickableDescription = true

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Runs after every assignment. The bar is hidden and the earlier job cancelled first, so the
     * previous item's percentage never appears on the new one.
     */
    override var item: WidgetItem<Track> by didSet(invalidItem()) {
        job?.cancel()
        binding.programProgressBar.setVisibleOrInvisible(false)

        if (it.value == null) {
            binding.cardImage.gallery = null
        }

        val track = value
        if (track != null) {
            binding.cardImage.gallery = track.trackFreezeGallery
            binding.programTitle.text =
                if (track.numInProject != 0) "Серия ${track.numInSeason}" else track.title
            binding.programDescription.text = track.description
            binding.programDescription.visibility =
                if (track.description.isNotBlank()) View.VISIBLE else View.GONE
            binding.subscriptionStatusText.status = track.availability.subscriptionType
            val current = value ?: return@didSet
            changeProgress(current.id)
            binding.trackDuration.text = track.duration.seconds().humanReadableTimeInterval()
            binding.subscriptionStatusText.isGone = track.hideBadge
            showSeoCoverIfNeeded()
            // The blackout and lock are changed only when showIconLock is non-null. They show only
            // for subscription-type availability with the badge not hidden, so a true flag with
            // hideBadge true hides both.
            track.showIconLock?.let { flag ->
                val isVisible = flag && track.availability.subscriptionType.isSubscription() && !track.hideBadge
                binding.frameBlackout.setVisibleOrGone(isVisible)
                binding.ivLock.setVisibleOrGone(isVisible)
            }
            track.badge?.also { badge ->
                binding.badgeView.text = badge.text
                binding.badgeView.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.badgeView.visibility = View.GONE
            }
        } else {
            // For an empty item the click listener is removed and the placeholder image is set, so
            // the card does not keep the previous track's image.
            setOnClickListener(null)
            binding.cardImage.setImageResource(R.drawable.dr_placeholder)
        }
    }

    /**
     * Waits one second on the IO dispatcher, then reads the viewed percentage, using 0 when no
     * progress is stored. It then switches to Main to update the bar. Any exception, including
     * cancellation during the delay, is caught, so the bar stays hidden.
     */
    override fun changeProgress(trackId: Int) {
        job = scope.launch {
            try {
                delay(1000)

                val percentage = run {
                    progressService.getProgress(trackId)?.getViewedPercentage() ?: 0
                }

                withContext(Dispatchers.Main) {
                    binding.programProgressBar.progress = percentage
                    // The bar shows only from 3 percent: 2 stays invisible, 3 shows.
                    binding.programProgressBar.setVisibleOrInvisible(percentage >= 3)
                }
            } catch (e: Exception) {
                // progress is optional, failures are ignored
            }
        }
    }

    /**
     * A hit inside llInfo yields ProjectTrackDescription when clickableDescription is set and the
     * description is not blank. Otherwise announce tracks yield null and all other tracks yield
     * ProjectTrack with the item's position.
     */
    override fun valueForPoint(point: Point<Double>): Any? {
        val track = value ?: return null
        if (clickableDescription && track.description.isNotBlank()
            && binding.llInfo.pointInside(point, this)
        ) {
            return ProjectTrackDescription(track)
        }
        return if (track.viewType == TrackType.ANNOUNCE) null else ProjectTrack(track, item.position)
    }

    /**
     * Non-announce tracks switch back to showing the duration, which matters when a view is
     * reused. For announce tracks the exact first publication date wins over the approximate text.
     * When both are null, the visibilities stay as they were.
     */
    private fun showSeoCoverIfNeeded() {
        val shouldShowCover = value?.viewType == TrackType.ANNOUNCE

        if (!shouldShowCover) {
            binding.seoDateContainer.visibility = View.GONE
            binding.trackDuration.visibility = View.VISIBLE
            return
        }

        val firstPublishedAt = value?.firstPublishedAt?.toDateTime()
        val approximateDate = value?.approximatePublishedAt

        if (firstPublishedAt != null)
            showFirstPublishedDate(firstPublishedAt)
        else if (approximateDate != null)
            showApproximateDate(approximateDate)
    }

    private fun showApproximateDate(approximateDate: String) {
        binding.seoApproximateDate.text = approximateDate
        binding.trackDuration.visibility = View.GONE
        binding.seoDateContainer.visibility = View.VISIBLE
        binding.seoApproximateDate.visibility = View.VISIBLE
        binding.seoDate.visibility = View.GONE
        binding.seoTime.visibility = View.GONE
    }

    private fun showFirstPublishedDate(firstPublishedDate: DateTime) {
        // The time is compared in UTC but shown in local time. A UTC time of 21:00 gives null and
        // hides the label, while UTC 18:30 shows the local HH:mm.
        val time = firstPublishedDate.asUtc()
            .toString(DateTimeFormat.forPattern("HH:mm"))
            .takeUnless { it == EMPTY_TIME }
            ?.let { firstPublishedDate.toLocalDateTime().toString(DateTimeFormat.forPattern("HH:mm")) }

        // The date is shown as the day number and full month name in a Russian locale, without the
        // year.
        val date = firstPublishedDate
            .toString(DateTimeFormat.forPattern("d MMMM").withLocale(Locale("RU", "ru")))

        binding.seoDate.text = date
        binding.seoTime.text = time
        binding.trackDuration.visibility = View.GONE
        binding.seoDateContainer.visibility = View.VISIBLE
        binding.seoApproximateDate.visibility = View.GONE
        binding.seoDate.visibility = View.VISIBLE
        binding.seoTime.visibility = if (time != null) View.VISIBLE else View.GONE
    }
}
