/*
 * Binds a ProjectTrackHorizontalData item into a horizontal track card. Setting the widget item
 * fills in the track's freeze-frame gallery, duration, series number or title, subscription badge
 * and a "watching now" marker, and routes clicks through selectTrack. Viewing progress is loaded
 * in a coroutine on the main dispatcher from the injected ProgressService. It is applied only if
 * the card still shows the same track when the load finishes. Subscription status from
 * PurchaseService is read once and then cached.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewProjectTrackHorizontalBinding
import com.github.debop.kodatimes.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.modules.player.ui.ProjectTrackHorizontalData
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ProjectTrackHorizontalView(context: Context) :
    LinearLayout(context),
    WidgetView<ProjectTrackHorizontalData>,
    KoinComponent {

    private var widgetContext: Any? = null
    internal val binding = ViewProjectTrackHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    internal val progressService: ProgressService by inject()
    private val purchaseService: PurchaseService by inject()
    private var trackData: ProjectTrackHorizontalData? = null
    /**
     * Evaluated on first access and kept for the view's lifetime, so a subscription change after
     * that is not reflected on this card.
     */
    private val isSubscribed by lazy { purchaseService.activeSubscription != null }

    /**
     * Runs after each assignment, with `it` as the new item. A null value clears only the gallery
     * and returns early, so the text and visibility of the other child views stay as they were.
     */
    override var item: WidgetItem<ProjectTrackHorizontalData> by didSet(invalidItem()) {
        val viewData = item.value
        if (viewData == null) {
            binding.showItemImage.gallery = null
            return@didSet
        }
        trackData = it.value

        val prettyItemData = trackData

        if (prettyItemData != null) {
            setOnClickListener {
                // Clicks on ANNOUNCE tracks are ignored, so such tracks can't be selected from the
                // card.
                if (prettyItemData.track?.viewType != TrackType.ANNOUNCE) {
                    selectTrack(prettyItemData.track)
                }
            }
            binding.watchingNowTitle.isVisible = isSeriesPlayingNow()
            GlobalScope.launch(Dispatchers.Main) {
                val item = prettyItemData.track ?: return@launch
                // Reset before loading so a reused card does not show the previous track's
                // progress while the new value is fetched.
                binding.showItemProgress.progress = 0
                val progress = try {
                    // A missing progress record or any exception from the service both fall back
                    // to 0 percent.
                    progressService.getProgress(item.id)?.getViewedPercentage() ?: 0
                } catch (e: Exception) {
                    0
                }

                // The view may have been rebound to another track while loading
                if (item.id != trackData?.track?.id) {
                    return@launch
                }
                binding.showItemProgress.progress = progress
            }
            binding.apply {
                showItemImage.requestLayout()
                showItemImage.gallery = prettyItemData.track?.trackFreezeGallery
                showItemDuration.isVisible = true
                tvSeriesNumber.isVisible = true
                showItemProgress.isVisible = true
                showItemDuration.text = prettyItemData.track?.let { it.duration.seconds().humanReadableTimeInterval() }
                tvSeriesNumber.text =
                    if (prettyItemData.track?.viewType == TrackType.NORMAL) {
                        // The `!!` holds because matching NORMAL already required a non-null
                        // track. For example, numInSeason 3 is formatted into the series_number
                        // string. Any other type shows the title instead.
                        resources.getString(R.string.series_number, prettyItemData.track!!.numInSeason)
                    } else {
                        prettyItemData.track?.title
                    }
                if (isSubscribed) {
                    binding.tvSubscriptionStatus.isVisible = false
                } else {
                    // A track with no availability info is shown with the FREE badge.
                    binding.tvSubscriptionStatus.status =
                        trackData?.track?.availability?.subscriptionType ?: SubscriptionType.FREE
                }

                if (showItemProgress.progress == 100) {
                    showItemProgress.isVisible = false
                }
            }
        } else {
            binding.apply {
                showItemImage.setImageResource(ru.lorveren.moretv.cast.R.drawable.dr_placeholder)
                showItemDuration.isVisible = false
                showItemProgress.isVisible = false
                tvSeriesNumber.isVisible = false
            }
        }
    }

    /**
     * True when the card's track id equals selectedTrackId. Two nulls also compare equal, so a
     * missing track with no selected id counts as playing.
     */
    private fun isSeriesPlayingNow() = trackData?.track?.id == trackData?.selectedTrackId

    private fun selectTrack(track: Track?) {
        // Selecting the track that is already playing does nothing. A null track, or a
        // widgetContext that is not a TrackSelector, also results in no call.
        if (isSeriesPlayingNow()) return
        (widgetContext as? TrackSelector)?.selectTrack(track ?: return)
    }
}
