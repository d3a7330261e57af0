/*
 * Runs the series overlay of the VOD player. The overlay is a panel that lists a show's seasons
 * and episodes, slides between closed and open, and shows next/previous buttons and an episode
 * subtitle. All display state sits in one immutable SerialOverlayViewModel. Every change goes
 * through updateState, which passes the old and new models to updateNavigation before replacing
 * the field. So the subtitle, list scroll and buttons refresh only when the track id changes.
 * Seasons load off the main thread when an item is set, taps and list changes arrive through the
 * Delegate and Listener callbacks, and actual track switching is handed to the delegate.
 */
package ru.lorveren.moretv.modules.player.player.serialvod

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.analytics.appmetrica.events.EpisodeEvent
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.isHidden
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.SeasonType
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.layouts.core.widgets
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.modules.player.player.vod.sea.VodOverlay
import ru.lorveren.moretv.modules.player.ui.ProjectTrackHorizontalData
import ru.lorveren.moretv.ui.widgets_new.layouts.NonTouchLayoutView
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.GroupWidgetInterface
import ru.lorveren.moretv.ui.widgets_new.views.TabsView
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectHorizontalTrackWidget

/**
 * Receives tap and layout callbacks from the series list as its WidgetLayoutView.Delegate and
 * Widget.Listener.
 */
class SerialVodOverlay(delegate: SerialVodComposition) : VodOverlay<VodItem.SerialItem, SerialVodComposition>(delegate),
    KodeinGlobalAware, WidgetLayoutView.Delegate, Widget.Listener {

    private val projectSeasonsRepository: ProjectSeasonsRepository by instance()

    private var tabLayout: RootLayout? = null

    /**
     * The current display model. It is replaced only through updateState, never mutated, so old
     * and new can be compared.
     */
    private var state = SerialOverlayViewModel()

    /**
     * Describes how far the panel is closed. Open has delta 0, Closed has delta 1, and
     * Intermediate carries the fraction in between, which animateOverlay uses as its starting
     * point.
     */
    sealed class SerialControlState {
        object Open : SerialControlState()
        class Intermediate(val percent: Float) : SerialControlState()
        object Closed : SerialControlState()
        val delta get() = when (this) {
            Open -> 0F
            Closed -> 1F
            is Intermediate -> this.percent
        }
    }

    /**
     * The height left showing when the panel is closed. It is subtracted from the content height
     * in calculateMargins.
     */
    private val peekHeight = getDp(135)

    private var topMarginCloseSeries = getDp(550)
    private var topMarginOpenSeries: Int = 0
    var shouldOpen = false

    /**
     * Defers the margin maths until the scroller has been measured, because heights read before
     * the first layout pass would be zero.
     */
    private fun calculateMargins(contentView: View) {
        contentView.findViewById<LinearLayout>(R.id.scroller).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Centres the scroller vertically. For example, a content height of 2000 and a
                // scroller height of 600 give 1000 - 300 = 700.
                topMarginOpenSeries = contentView.height / 2 - contentView.findViewById<LinearLayout>(R.id.scroller).height / 2
                // With a content height of 2000 and a peekHeight of 400, the closed margin is
                // 1600.
                topMarginCloseSeries = contentView.height - peekHeight

                // Unregisters at once so the margins are computed once per call and not on every
                // later layout pass.
                contentView.findViewById<LinearLayout>(R.id.scroller).viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateState(
                    @Suppress("FunctionName")
                    SerialOverlayViewModel.copyWithDefaults(
                        model = state,
                        controlState = SerialControlState.Closed
                    )
                )
                // Passes a null old state so updateNavigation refreshes even when the track id has
                // not changed. The updateState call above would skip that refresh because its old
                // and new track ids match.
                updateNavigation(oldState = null, newState = state)
            }
        })
    }

    /**
     * Animates from the current delta to 0 (open) or 1 (closed). Each frame is fed through
     * applyOpenPercent, so state passes through Intermediate values on the way.
     */
    private fun animateOverlay(shouldOpen: Boolean) {
        val delta = state.getControlState().delta
        val to = if (shouldOpen) 0F else 1F
        ValueAnimator.ofFloat(delta, to)
            .apply {
                val initialTime = 300
                // The duration scales with the distance left. For example, closing from delta 0.25
                // takes 0.75 × 300 = 225 ms, and a panel already at its target gets 0 ms.
                duration = (abs(delta - to) * initialTime).toLong()
                addUpdateListener { animation ->
                    val updateVal = animation.animatedValue as Float
                    applyOpenPercent(updateVal)
                }
                start()
            }
    }

    /**
     * Follows the series view's first widget and its first item down to a TabsView. It yields null
     * if any link is missing or the view is of another type.
     */
    private fun findTabsView() =
        view?.findViewById<NonTouchLayoutView>(R.id.series)?.layout?.widgets()?.getOrNull(0)?.items?.getOrNull(0)?.view as? TabsView

    /**
     * Fetches the project's seasons in a background coroutine. It stops silently when the
     * repository result holds no value. All view work is then done on the main thread.
     */
    private fun initState(item: VodItem.SerialItem) {
        GlobalScope.launch {
            val seasons = projectSeasonsRepository.get(item.info.project.id).getOrNull() ?: return@launch
            var chosenEpisode: ProjectTrackHorizontalData? = null

            withContext(Dispatchers.Main) {
                // Installs the stored tab layout first so the season index and scroll below act on
                // it. indexOfFirst gives -1 when the item's season is not among the fetched ones.
                view?.findViewById<NonTouchLayoutView>(R.id.series)?.layout = tabLayout

                (view?.findViewById<NonTouchLayoutView>(R.id.series)?.layout?.widgets()?.firstOrNull() as? GroupWidgetInterface)?.index =
                    seasons.indexOfFirst { it.id == item.info.season?.id }

                // Scrolls the list to the entry whose track id matches the item being played.
                view?.findViewById<NonTouchLayoutView>(R.id.series)?.makeItemVisible {
                    (it as? WidgetItem<*>)?.value.let { value ->
                        (value as? ProjectTrackHorizontalData)?.track?.id == item.info.track.id
                    }
                }
                // Makes this overlay receive the list's tap and scroll callbacks.
                view?.findViewById<NonTouchLayoutView>(R.id.series)?.delegate = this@SerialVodOverlay

                // Resets the panel to Closed and records the item, its season and the chosen
                // episode. Because the track id usually changes here, updateNavigation also
                // refreshes the subtitle and buttons.
                updateState(
                    @Suppress("FunctionName")
                    SerialOverlayViewModel.copyWithDefaults(
                        model = state,
                        controlState = SerialControlState.Closed,
                        item = item,
                        season = item.info.season,
                        episode = chosenEpisode
                    )
                )

                // The episode event is posted only when the episode position, project id and track
                // id are all present. Otherwise the main-thread block simply ends.
                val pos = state.getEpisode()?.pos ?: return@withContext

                analyticService.post(
                    EpisodeEvent(
                        projectId = (state.getProjectId() ?: return@withContext),
                        trackId = (state.getTrackId() ?: return@withContext),
                        position = pos
                    )
                )
            }
        }
    }

    /**
     * The subtitle is filled only for NORMAL seasons that have both a season number and an episode
     * number in the season. Any other case clears the text.
     */
    private fun updateSubtitle(newState: SerialOverlayViewModel) {
        if (view == null) return

        val seasonNum = newState.getSeason2()?.number
        val serialVodNum = newState.getItem()?.info?.track?.numInSeason

        if (serialVodNum == null || seasonNum == null || newState.getSeason2()?.viewType != SeasonType.NORMAL) {
            view?.findViewById<TextView>(R.id.projectSubtitle)?.text = ""
            return
        }

        // For example, season 2 and episode 5 produce "2 Cезон 5 серия".
        view?.findViewById<TextView>(R.id.projectSubtitle)?.text = "$seasonNum Cезон ${serialVodNum} серия"
    }

    private fun onStateChanged(oldState: SerialOverlayViewModel?, newState: SerialOverlayViewModel) {
        updateNavigation(oldState, newState)
    }

    private fun onNextClicked() {
        delegate.selectNext()
    }

    private fun onPreviousClicked() {
        delegate.selectPrevious()
    }

    private fun scrollToChosenElement(newState: SerialOverlayViewModel) {
        view?.findViewById<NonTouchLayoutView>(R.id.series)?.makeItemVisible {
            (it as? WidgetItem<*>)?.value.let { value ->
                (value as? ProjectTrackHorizontalData)?.pos == newState.getEpisode()?.pos
            }
        }
    }

    /**
     * Maps a fraction onto a control state and clamps the ends. Values at or below 0 become Open,
     * values at or above 1 become Closed, and anything in between becomes Intermediate.
     */
    private fun applyOpenPercent(percent: Float) {
        val value = when {
            percent <= 0 -> SerialOverlayViewModel.copyWithDefaults(state, controlState = SerialControlState.Open)
            percent >= 1 -> SerialOverlayViewModel.copyWithDefaults(state, controlState = SerialControlState.Closed)
            else -> SerialOverlayViewModel.copyWithDefaults(state, controlState = SerialControlState.Intermediate(percent))
        }
        updateState(value)
    }

    /**
     * Notifies with the old model still in place, so listeners can compare it with the new one
     * before the field is overwritten.
     */
    private fun updateState(value: SerialOverlayViewModel) {
        onStateChanged(oldState = state, newState = value)
        state = value
    }

    // Refreshes subtitle, scroll position and navigation buttons only when the track changed
    private fun updateNavigation(oldState: SerialOverlayViewModel?, newState: SerialOverlayViewModel) {
        if (newState.getTrackId() == null || newState.getTrackId() == oldState?.getTrackId()) return

        updateSubtitle(newState)
        scrollToChosenElement(newState)

        // Shows a navigation button only if the matching deferred neighbour track exists, passing
        // whether it is null to isHidden.
        view?.apply {
            findViewById<ImageView>(R.id.previousBtn).isHidden(previousTrackDeferred == null)
            findViewById<ImageView>(R.id.nextBtn).isHidden(nextTrackDeferred == null)
        }
    }

    override fun loadLayout(container: ViewGroup): View =
        LayoutInflater.from(container.context).inflate(R.layout.fragment_player_overlay_serial, container, false)

    /**
     * Reattaches the stored tab layout when the series view has lost its layout, for example after
     * a size change. It then forces an immediate layout.
     */
    override fun setSizeMode(mode: SizeMode) {
        super.setSizeMode(mode)

        val tabLayout = view?.findViewById<NonTouchLayoutView>(R.id.series)?.layout
        val tabLayout2 = this.tabLayout

        if (tabLayout == null && tabLayout2 != null) {
            view?.findViewById<NonTouchLayoutView>(R.id.series)?.layout = tabLayout2
            view?.findViewById<NonTouchLayoutView>(R.id.series)?.delegate = this
            view?.findViewById<NonTouchLayoutView>(R.id.series)?.forceLayoutNow()
            // Polls on the main thread every 100 ms until the TabsView exists, then makes it
            // transparent. The loop also ends when the view is detached, in which case
            // findTabsView may return null and nothing is changed.
            GlobalScope.launch(Dispatchers.Main) {
                while (view?.isAttachedToWindow == true && findTabsView() == null) {
                    delay(100)
                }
                findTabsView()?.alpha = 0f
            }
        }
    }

    override fun setUpView(contentView: View) {
        super.setUpView(contentView)
        contentView.findViewById<ImageView>(R.id.nextBtn).setOnClickListener {
            onNextClicked()
        }
        contentView.findViewById<ImageView>(R.id.previousBtn).setOnClickListener {
            onPreviousClicked()
        }
        // The close cross animates the panel shut instead of jumping straight to Closed.
        contentView.findViewById<ImageView>(R.id.topControlsCross).setOnClickListener { animateOverlay(shouldOpen = false) }
        // Pads the top controls by the status bar height so they sit below it.
        contentView.findViewById<LinearLayout>(R.id.topControls).setPadding(0, contentView.context.getStatusBarHeight(), 0, 0)
        calculateMargins(contentView)
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        super.unblockOverlay(isAdFinishedEvent)
        // Re-measures after the overlay is unblocked. This also resets the state to Closed and
        // forces a navigation refresh.
        view?.let { calculateMargins(it) }
    }

    /**
     * Only taps on episode tiles are handled. Tapping the track that is already playing does
     * nothing, while a tap where either id is missing still selects the tapped track if it has
     * one.
     */
    override fun widgetItemDidTapped(value: Any) {
        when (value) {
            is ProjectTrackHorizontalData -> {
                val newId = value.track?.id
                val oldId = state.getTrackId()
                if ((newId == null || oldId == null) || (newId != oldId)) {
                    value.track?.let { delegate.selectTrack(it) }
                }
            }
        }
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
    }

    override fun widgetLayoutViewLaidOut() {
        super.widgetLayoutViewLaidOut()
    }


    override fun widgetStateChanged(widget: Widget) {
        // Without a current track there is nothing to match.
        if (state.getTrackId() == null) return
        // Looks for the tile matching the current track in the changed widget. If the widget is of
        // another type or has no match, the episode becomes null.
        var selectedItem: ProjectTrackHorizontalData? = null
        (widget as? ProjectHorizontalTrackWidget)?.let {
            for (item in it.tracks ?: return@let) {
                if (state.getTrackId() == (item as? ProjectTrackHorizontalData)?.track?.id) {
                    selectedItem = item as? ProjectTrackHorizontalData
                    break
                }
            }
        }
        // Keeps the season and replaces only the episode with the matched tile.
        updateState(SerialOverlayViewModel.copyWithDefaults(model = state, season = state.getSeason2(), episode = selectedItem))
    }

    /**
     * Uses the base touch handling unchanged, bound to this overlay.
     */
    override val touchReactioneer: BaseOverlayReactioneer = object : BaseOverlayReactioneer(this@SerialVodOverlay) {}

    override fun set(item: VodItem.SerialItem) {
        super.set(item)
        initState(item)
    }

    /**
     * An immutable snapshot of the overlay state. Equality covers all six fields, and changes are
     * made through copyWithDefaults.
     */
    private class SerialOverlayViewModel(
        private val isActive: Boolean = false,
        private val controlState: SerialControlState = SerialControlState.Closed,
        private val item: VodItem.SerialItem? = null,
        private val season: Season? = null,
        private val episode: ProjectTrackHorizontalData? = null,
        private val mode: SizeMode = SizeMode.MINIFIED
    ) {

        fun getEpisode(): ProjectTrackHorizontalData? = episode

        fun getItem(): VodItem.SerialItem? = item

        fun getProjectId(): Int? = item?.info?.project?.id

        fun getSeason2(): Season? = season

        fun getControlState() = controlState

        fun getTrackId() = item?.info?.track?.id

        fun copy(
            isActive: Boolean,
            controlState: SerialControlState,
            item: VodItem.SerialItem?,
            season: Season?,
            episode: ProjectTrackHorizontalData?,
            mode: SizeMode
        ) = SerialOverlayViewModel(isActive, controlState, item, season, episode, mode)

        /**
         * Compares every field, including isActive and mode, so two models differing only in size
         * mode are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SerialOverlayViewModel) return false

            if (isActive != other.isActive) return false
            if (controlState != other.controlState) return false
            if (item != other.item) return false
            if (season != other.season) return false
            if (episode != other.episode) return false
            if (mode != other.mode) return false

            return true
        }

        /**
         * Combines the same six fields as equals, so equal models always have equal hashes.
         */
        override fun hashCode(): Int {
            var result = if (isActive) 1 else 0
            result = 31 * result + controlState.hashCode()
            result = 31 * result + (item?.hashCode() ?: 0)
            result = 31 * result + (season?.hashCode() ?: 0)
            result = 31 * result + (episode?.hashCode() ?: 0)
            result = 31 * result + mode.hashCode()
            return result
        }

        override fun toString(): String {
            return "SerialOverlayViewModel(isActive=$isActive, serialControlState=$controlState, item=$item, " +
                    "season=$season, episode=$episode, mode=$mode)"
        }


        companion object {
            /**
             * Works like a data-class copy. Any argument left out keeps the model's current value,
             * so callers name only the fields they change.
             */
            fun copyWithDefaults(
                model: SerialOverlayViewModel,
                isActive: Boolean = model.isActive,
                controlState: SerialControlState = model.controlState,
                item: VodItem.SerialItem? = model.item,
                season: Season? = model.season,
                episode: ProjectTrackHorizontalData? = model.episode,
                mode: SizeMode = model.mode
            ) = model.copy(isActive, controlState, item, season, episode, mode)
        }

    }
}
