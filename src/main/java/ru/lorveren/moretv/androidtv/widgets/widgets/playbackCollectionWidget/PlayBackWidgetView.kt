/*
 * A focusable card that shows one playback entry to resume: a freeze-frame gallery, a progress
 * bar, the project title and the track duration. Assigning `item` rebinds the card, and a
 * background coroutine then fetches the track and season to fill in the subtitle. `refreshJob` is
 * shared across binds, so each new bind cancels the previous lookup. Repositories come from two
 * injection containers: Koin for tracks and analytics, and Kodein for seasons.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.github.debop.kodatimes.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.ViewPlaybackResumeBinding

class PlayBackWidgetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attributeSet, defStyle), WidgetView<PlaybackItem>, KodeinGlobalAware, KoinComponent {

    private val binding = ViewPlaybackResumeBinding.inflate(context.layoutInflater, this)
    /**
     * The subtitle lookup in progress. It is cancelled before each new bind so that a slow fetch
     * for an earlier item cannot overwrite the subtitle of the current one.
     */
    private var refreshJob: Job? = null

    private val tracksRepository by inject<TracksRepository>()
    /**
     * Resolved through Kodein's `instance`, while the other dependencies come from Koin's
     * `inject`; both are lazy delegates.
     */
    private val seasonsRepository by instance<SeasonsRepository>()
    private val analyticService by inject<AnalyticService>()

    /**
     * Runs on every assignment. A non-null value binds the card, and a null value falls through
     * the elvis operator to the placeholder.
     */
    override var item by didSet(invalidItem()) {
        it.value
            ?.let(::bindCard)
            ?: bindPlaceholder()
    }

    init {
        clipChildren = true
        isFocusable = true

        setCardBackgroundColor(
            ResourcesCompat.getColor(context.resources, R.color.dark_l2, null)
        )
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Scales the card up by a factor of 1.16 when it gains focus and back down when it loses
        // focus.
        startFocusAnimation(gainFocus, 1.16f)
    }

    /**
     * The point is ignored: any point maps to the current track, or to null when the item is
     * empty.
     */
    override fun valueForPoint(point: Point<Double>): Any? = item.value?.track

    private fun bindCard(value: PlaybackItem) = with(binding) {
        cardImage.gallery = value.track.trackFreezeGallery
        // The percentage is truncated, so 42.9 shows as 42; a track with no view data shows 0.
        programProgressBar.progress = value.track.view?.percent?.toInt() ?: 0
        projectName.text = value.project.title
        // `duration` is read as a number of seconds.
        projectDuration.text = value.track.duration.seconds.humanReadableTimeInterval()

        refreshJob?.cancel()
        refreshJob = GlobalScope.launchCatching {
            // If either lookup fails or returns null, the coroutine stops and leaves the subtitle
            // as it was.
            val track = tracksRepository.get(value.track.id).getOrNull() ?: return@launchCatching
            val season = seasonsRepository.get(value.season.id).getOrNull() ?: return@launchCatching

            // Text views must be updated on the main thread, and the repository calls run on
            // `GlobalScope`.
            withContext(Dispatchers.Main) {
                projectSubName.text = when (value.project.type) {
                    // For example, season 2 and track 5 produce "2 сезон 5 серия". Other project
                    // types show the label of the last genre.
                    Project.ProjectType.SERIES -> "${season.number} сезон ${track.numInSeason} серия"
                    else -> value.project.genres.last().label
                }
            }
        }
    }

    private fun bindPlaceholder() = with(binding) {

    }

}
