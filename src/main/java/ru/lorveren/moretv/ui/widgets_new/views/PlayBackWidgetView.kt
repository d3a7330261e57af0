/*
 * Shows one playback item as a card in a widget list and works out which model a touch on the card
 * selects. Setting `item` cancels any pending lookup, then fills the cover, progress, title,
 * duration and subtitle. Movies use a genre as the subtitle. Other categories start a coroutine on
 * the IO scope that loads the project, track and season, then writes episode text on the main
 * thread. The `job` field links the two steps, so only the latest lookup can be cancelled.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.github.debop.kodatimes.KodaTimex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.ui.GalleryImageView
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.getValue
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.ui.widgets_new.models.PlaybackItemDelete
import ru.lorveren.moretv.ui.widgets_new.models.PlaybackItemWithPosition

class PlayBackWidgetView(context: Context) :
    LinearLayout(context),
    WidgetView<PlaybackItem>,
    KodeinGlobalAware {
    // Each new item cancels the pending series lookup and rebinds the card
    override var item: WidgetItem<PlaybackItem> by didSet(invalidItem()) {
        // Stops a slow lookup for the previous item from overwriting the subtitle after the view
        // shows another item.
        job?.cancel()
        val value = it.value
        if (value != null)
            bindCard(value)
        else {
            // Only the cover is cleared here, so the other fields keep their previous text.
            findViewById<GalleryImageView>(R.id.cardImage)?.gallery = null
        }
    }

    /**
     * Holds the latest series lookup only, and stays null until a non-movie item is bound.
     */
    private var job: Job? = null

    override fun valueForPoint(point: Point<Double>): Any? {
        // Nothing can be hit without a current value, so the touch yields null.
        val value = getValue() ?: return null

        val projectDelete = findViewById<ImageView>(com.elbenia.mobile.R.id.projectDelete)
        // The delete icon takes priority: a point inside it yields a delete model, and any other
        // point selects the item at its position.
        return if (projectDelete.pointInside(point, this)) PlaybackItemDelete(value, item.position)
        else PlaybackItemWithPosition(playbackItem = value, position = item.position)
    }

    private val tracksRepository: TracksRepository by instance()
    private val seasonsRepository: SeasonsRepository by instance()
    private val projectRepository: ProjectsRepository by instance()

    /**
     * A SupervisorJob keeps one failed lookup from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_playback, this, true)
    }

    private fun bindCard(playbackItem: PlaybackItem) {
        findViewById<GalleryImageView>(R.id.cardImage)?.gallery = playbackItem.track.trackFreezeGallery
        // A missing view or percent shows 0, and a fraction is cut off, so 42.7 becomes 42.
        findViewById<ProgressBar>(R.id.programProgressBar)?.progress = playbackItem.track.view?.percent?.toInt() ?: 0
        findViewById<TextView>(R.id.projectName)?.text = playbackItem.project.title
        findViewById<TextView>(R.id.projectDuration)?.text =
            KodaTimex.seconds(playbackItem.track.duration).humanReadableTimeInterval()
        findViewById<TextView>(R.id.projectSubName)?.apply {
            if (playbackItem.project.category == Project.ProjectCategory.MOVIE) {
                // Uses the last genre's label, or an empty string when there are no genres.
                text = playbackItem.project.genres.lastOrNull()?.label ?: ""
            } else {
                getSeriesInfo(playbackItem.project.id, playbackItem.track.id, playbackItem.season.id, this)
            }
        }
    }

    private fun getSeriesInfo(projectId: Int, trackId: Int, seasonId: Int, textView: TextView?) {
        job = scope.launch {
            // If any of the three loads yields nothing, the coroutine ends and the subtitle keeps
            // its old text.
            val project = projectRepository.get(projectId).getOrNull() ?: return@launch
            val track = tracksRepository.get(trackId).getOrNull() ?: return@launch
            val season = seasonsRepository.get(seasonId).getOrNull() ?: return@launch
            // The TextView is only changed on the main thread.
            withContext(Dispatchers.Main) {
                textView?.text =
                        when {
                    // For example, season 2 and track 5 give "2 сезон 5 серия".
                    project.category == Project.ProjectCategory.SERIES && track.viewType == TrackType.NORMAL -> {
                        "${season.number} сезон ${track.numInSeason} серия"
                    }
                    project.category == Project.ProjectCategory.SERIES && track.viewType != TrackType.NORMAL -> {
                    track.title
                }
                else -> null
            }
            }
        }
    }
}
