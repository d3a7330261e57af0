/*
 * Decides whether a floating continue-watching mini widget should show, and what it shows, based
 * on the resume-playback row found among the page layouts. Settings, the close counter and the
 * per-session close flag arrive as flows collected on an IO scope into plain fields, which the
 * visibility check then reads. findResumePlaybackWidget must run first: it stores the row and
 * pushes the row's last track out through the callback properties, again on every data change. A
 * rotation listener, enabled only while a last track exists, reports turns to landscape, and
 * onCleared stops it and cancels all work.
 */
package ru.lorveren.moretv.modules.main.controllers

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.widgets_new.layouts.core.ComplexLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.continuewatching.domain.SettingItemType
import ru.lorveren.moretv.continuewatching.domain.use_case.GetMiniWidgetCloseCounterFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.GetSettingsFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.GetWasMiniWidgetCloseInThisSessionFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.ResetContinueWatchingSettings
import ru.lorveren.moretv.continuewatching.domain.use_case.SetWasMiniWidgetClosedInThisSession
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery
import ru.lorveren.moretv.navigation.VpnSnackbarStateHolder
import ru.lorveren.moretv.rotattion_controller.api.OrientationType
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout

// Maps a sensor angle in degrees to an orientation; angles between the sectors give null.
private fun Int.asOrientationType(): OrientationType? {
    // Worked cases: 185 gives PORTRAIT, 270 gives LANDSCAPE, and 45 gives null; 0 and 360 both
    // count as portrait.
    return when (this) {
        in 0..20, in 340..360, in 160..200 -> OrientationType.PORTRAIT
        in 70..110, in 250..290 -> OrientationType.LANDSCAPE
        else -> null
    }
}

class ContinueWatchingMiniWidgetController internal constructor(
    private val tracksRepository: TracksRepository,
    private val seasonsRepository: SeasonsRepository,
    private val projectRepository: ProjectsRepository,
    private val context: Context,
    private val getMiniWidgetCloseCounterFlow: GetMiniWidgetCloseCounterFlow,
    private val resetContinueWatchingSettings: ResetContinueWatchingSettings,
    private val getSettingsFlow: GetSettingsFlow,
    private val getWasMiniWidgetCloseInThisSessionFlow: GetWasMiniWidgetCloseInThisSessionFlow,
    private val setWasMiniWidgetClosedInThisSession: SetWasMiniWidgetClosedInThisSession,
    private val mobileConfigRepository: MobileConfigRepository
) {

    /**
     * SupervisorJob keeps a failing collector or fetch from cancelling its siblings; everything
     * here runs on Dispatchers.IO, so the flag fields below are written off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Series-info fetch in flight, if any; onCleared cancels it and sets it back to null.
     */
    private var job: Job? = null
    /**
     * Both this flag and the rotation flag stay false on tablets whatever the user's setting is.
     */
    private var isMiniWidgetSettingEnabled: Boolean = false
    private var isRotatingSettingEnabled: Boolean = false

    /**
     * Mirrors the stored close counter and is read only by the visibility check.
     */
    private var wasMiniWidgetClosedPermanently: Boolean = false
    /**
     * Reset to false at start-up by init, then kept in sync with the stored session flag.
     */
    private var wasMiniWidgetClosedInThisSession: Boolean = false


    /**
     * Null until findResumePlaybackWidget finds a row, which keeps the mini widget hidden and its
     * data cleared.
     */
    private var resumePlaybackWidget: ResumePlaybackCollectionLayout? = null


    var onRotatedToLandscape: (() -> Unit)? = null
    /**
     * percentWatched is a fraction: a view percent of 75 arrives as 0.75.
     */
    var updateLastTrackData: ((projectId: Int, trackId: Int, percentWatched: Float, photo: GalleryImage, trackTitle: String, subtitle: String?) -> Unit)? = null
    /**
     * Fills in, later and on the main dispatcher, the series subtitle that updateLastTrackData
     * sent as null.
     */
    var updateLastTrackSubtitle: ((subtitle: String?) -> Unit)? = null
    var clearLastTrackData: (() -> Unit)? = null
    var updateMiniWidgetVisibility: ((shouldBeVisible: Boolean) -> Unit)? = null


    init {
        scope.launch {
            // Clears the stored session flag whenever a controller is created, so a close from an
            // earlier session no longer hides the widget.
            setWasMiniWidgetClosedInThisSession(false)
        }

        // Each settings emission overwrites only the flags whose items it contains; a list without
        // one of these items leaves that flag as it was.
        getSettingsFlow().onEach { settings ->
            settings.forEach {
                when (it) {
                    is SettingItemType.AutorunOnRotate -> {
                        isRotatingSettingEnabled = it.enabled && !mobileConfigRepository.isTablet()
                    }

                    is SettingItemType.MiniWidget -> {
                        isMiniWidgetSettingEnabled = it.enabled && !mobileConfigRepository.isTablet()
                    }

                    else -> {}
                }
            }
        }.launchIn(scope)

        // Closing the mini widget five or more times hides it for good
        getMiniWidgetCloseCounterFlow().onEach {
            wasMiniWidgetClosedPermanently = it >= 5
        }.launchIn(scope)

        getWasMiniWidgetCloseInThisSessionFlow().onEach {
            wasMiniWidgetClosedInThisSession = it
        }.launchIn(scope)
    }

    /**
     * Looks up project, track and season in that order, and any lookup that fails or yields null
     * ends the fetch without sending a subtitle.
     */
    private fun fetchRemoteSeriesInfo(projectId: Int, trackId: Int, seasonId: Int) {
        // Only the latest fetch is kept here; an earlier one still running is cancelled first.
        job?.cancel()
        job = scope.launch {
            val fetchedProject = projectRepository.get(projectId).getOrNull()
            if (fetchedProject == null) {
                return@launch
            }
            val fetchedTrack = tracksRepository.get(trackId).getOrNull()
            if (fetchedTrack == null) {
                return@launch
            }
            val fetchedSeason = seasonsRepository.get(seasonId).getOrNull()
            if (fetchedSeason == null) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                // A normal series episode with season number 2 and episode number 5 gives "2 сезон
                // 5 серия". A series track of another view type uses its own title, and any other
                // category gives null.
                val subtitle = if (fetchedProject.category == Project.ProjectCategory.SERIES && fetchedTrack.viewType == TrackType.NORMAL) {
                    "${fetchedSeason.number} сезон ${fetchedTrack.numInSeason} серия"
                } else if (fetchedProject.category == Project.ProjectCategory.SERIES && fetchedTrack.viewType != TrackType.NORMAL) {
                    fetchedTrack.title
                } else {
                    null
                }

                updateLastTrackSubtitle?.invoke(subtitle)
            }
        }
    }

    val rotationListener: OrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

        // Angles between the sectors leave this unchanged, so passing through 45 degrees is not a
        // new rotation; disable() does not reset it either.
        private var lastRotationType: OrientationType? = null

        override fun onOrientationChanged(orientation: Int) {
            // Checked on every event, so the setting can change while the listener stays enabled.
            if (!isRotatingSettingEnabled) {
                return
            }

            val currentOrientationType = orientation.asOrientationType() ?: return

            val lastOrientationType = lastRotationType
            if (lastOrientationType == currentOrientationType) {
                return
            }

            // The first classified reading only sets the baseline, so starting in landscape does
            // not fire the callback; with two types, this fires only on a change from portrait to
            // landscape.
            if (lastOrientationType != null) {
                if (currentOrientationType == OrientationType.LANDSCAPE) {
                    onRotatedToLandscape?.invoke()
                }
            }

            lastRotationType = currentOrientationType
        }
    }

    /**
     * Scans only ComplexLayout entries and takes the first matching row in each. If several
     * contain one, the last found wins, yet each gets its own listener and an immediate refresh;
     * if none do, the earlier row is kept.
     */
    fun findResumePlaybackWidget(listLayouts: List<LayoutWindow>) {
        listLayouts.filterIsInstance<ComplexLayout>().forEach { complexLayout ->
            val widget = complexLayout.subLayouts.firstOrNull { it is ResumePlaybackCollectionLayout } as? ResumePlaybackCollectionLayout
            if (widget != null) {
                resumePlaybackWidget = widget
                widget.setOnDataChangeListener {
                    updateContinueWatchingMiniWidgetData()
                }

                updateContinueWatchingMiniWidgetData()
            }
        }
    }

    /**
     * Hidden when the setting is off, the widget was closed too often or in this session, or there
     * is no last track. Otherwise it shows exactly when the row has zero visible width or height:
     * a visible area of 0×120 counts as off-screen.
     */
    fun updateContinueWatchingMiniWidgetVisibility(
        vpnSnackbarStateHolder: VpnSnackbarStateHolder
    ) {
        if (!isMiniWidgetSettingEnabled || wasMiniWidgetClosedPermanently || wasMiniWidgetClosedInThisSession) {
            updateMiniWidgetVisibility?.invoke(false)
            return
        }

        val widget = resumePlaybackWidget
        if (widget == null || widget.lastTrack == null) {
            updateMiniWidgetVisibility?.invoke(false)
            return
        }

        // A missing visible area counts as zero size.
        val widgetHeight = widget.visibleArea?.size?.height?.toDouble() ?: 0.0
        val widgetWidth = widget.visibleArea?.size?.width?.toDouble() ?: 0.0
        val isWidgetVisibleAndView = widgetHeight != 0.0 && widgetWidth != 0.0
        // A showing VPN snackbar is dismissed only when the mini widget is about to appear.
        if (!isWidgetVisibleAndView && vpnSnackbarStateHolder.isVpnSnackbarShowing) {
            vpnSnackbarStateHolder.dismissVpnSnackbar()
        }
        updateMiniWidgetVisibility?.invoke(!isWidgetVisibleAndView)
    }

    /**
     * Called directly and from the row's data listener; the rotation listener runs only while a
     * last track exists.
     */
    fun updateContinueWatchingMiniWidgetData() {
        val lastTrack = resumePlaybackWidget?.lastTrack

        if (lastTrack != null) {
            this.rotationListener.enable()
            // A view percent of 40 is sent as 0.4, and no view counts as 0. For series the
            // subtitle is null here and arrives later through updateLastTrackSubtitle.
            updateLastTrackData?.invoke(
                lastTrack.project.id,
                lastTrack.track.id,
                (lastTrack.track.view?.percent ?: 0f) / 100.0f,
                lastTrack.track.trackFreezeGallery.mapToNewGallery(),
                lastTrack.project.title,
                getMiniWidgetSubtitle(lastTrack)
            )
        } else {
            this.rotationListener.disable()
            clearLastTrackData?.invoke()
        }
    }

    /**
     * Movies use the last genre label, or an empty string when there are no genres. Every other
     * category returns null and starts the remote lookup as a side effect.
     */
    private fun getMiniWidgetSubtitle(playbackItem: PlaybackItem): String? {
        return if (playbackItem.project.category == Project.ProjectCategory.MOVIE) {
            playbackItem.project.genres.lastOrNull()?.label ?: ""
        } else {
            fetchRemoteSeriesInfo(
                playbackItem.project.id,
                playbackItem.track.id,
                playbackItem.season.id
            )
            null
        }
    }

    /**
     * After the scope is cancelled, the collectors stop, so the flags freeze, and coroutines
     * launched on it later are cancelled at once.
     */
    fun onCleared() {
        rotationListener.disable()
        job?.cancel()
        job = null
        scope.cancel()
    }

    /**
     * Clears the in-memory flags before resetting the stored settings, and the still-running
     * collectors then set them again from whatever they emit next. The session flag is left as it
     * is.
     */
    fun onUserChanged() {
        scope.launch {
            isRotatingSettingEnabled = false
            isMiniWidgetSettingEnabled = false
            wasMiniWidgetClosedPermanently = false
            resetContinueWatchingSettings()
        }
    }
}
