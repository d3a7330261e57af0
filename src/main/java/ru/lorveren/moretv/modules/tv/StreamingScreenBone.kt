/*
 * Shows a live TV channel as a bone and exposes its state as StateFlows for the fragments: the
 * current channel, the partner player's play or pause state, the on-air event and a fullscreen
 * flag. Setting an item goes through set(StreamingItem), which updates channelId for the two tab
 * bones and then publishes the channel. That publication starts fetchSchedule, which loads and
 * sorts the channel's schedule and publishes the on-air event. Size-mode requests, bone state
 * changes, activeness and lifecycle callbacks enable, disable or force the orientation of one
 * RotationController. Every coroutine runs in the bone's own scope, which onOrphaned cancels.
 */
package ru.lorveren.moretv.modules.tv

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Activeness
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.extensions.getOnAirEvent
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerPresenter
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.playercontroller.VideoFrameContext
import ru.lorveren.moretv.common.services.repos.TvScheduleRequest
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.core.customviews.SingleHolderBone
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.player.streaming.presentation.state.ChannelScheduleState
import ru.lorveren.moretv.player.streaming.presentation.state.ValvoroTvPlayerState
import ru.lorveren.moretv.rotattion_controller.api.OrientationType

class StreamingScreenBone(scheduleEvent: ScheduleEvent, override var delegate: PlayerPresenter.Delegate<ScheduleEvent>) :
    SingleHolderBone(), KodeinGlobalAware, VideoFrameContext, SizeModeContext, LifecycleObserver,
    PlayerPresenter<ScheduleEvent>, CoroutineScope by EntityScope() {

    private val appContext: Context by instance(tag = App)

    val analyticService: AnalyticService by instance()
    private val rotationController = RotationController.getInstance(RotationScreen.Root)

    private val _currentChannelState: MutableStateFlow<Channel?> = MutableStateFlow(null)
    val currentChannelState = _currentChannelState.asStateFlow()

    private val _valvoroTvPlayerState = MutableStateFlow<ValvoroTvPlayerState>(ValvoroTvPlayerState.Play)
    val valvoroTvPlayerState = _valvoroTvPlayerState.asStateFlow()
    private val _onAirScheduleEventState: MutableStateFlow<ScheduleEvent?> = MutableStateFlow(null)
    val onAirScheduleEventState = _onAirScheduleEventState.asStateFlow()
    /**
     * Has no public view; findOnAirScheduleEvent reads its cached Success list to work out the
     * on-air event again without a new request.
     */
    private val _currentChannelScheduleState: MutableStateFlow<ChannelScheduleState> = MutableStateFlow(ChannelScheduleState.Pending)
    private val _fullScreenState = MutableStateFlow(false)
    val fullScreenState = _fullScreenState.asStateFlow()

    /**
     * The start mode follows the orientation at construction: PORTRAIT gives MINIFIED, and any
     * other orientation gives EXPANDED. Every assignment calls notifyChange.
     */
    internal var sizeMode: SizeMode =
        if (rotationController.orientation == OrientationType.PORTRAIT) SizeMode.MINIFIED else SizeMode.EXPANDED
        private set(value) {
            field = value
            notifyChange()
        }

    init {
        // Each non-null channel starts a schedule fetch. StateFlow skips values equal to the
        // current one, so publishing an equal channel again does not fetch again.
        currentChannelState.filterNotNull()
            .onEach(::fetchSchedule)
            .launchIn(this)
        // Only LANDSCAPE counts as fullscreen, so PORTRAIT or AUTO both give false.
        rotationController.orientationState.onEach {
            _fullScreenState.value = it == OrientationType.LANDSCAPE
        }.launchIn(this)
    }

    /**
     * MINIFIED forces portrait and EXPANDED forces landscape. Any other mode leaves the
     * orientation alone but is still stored and notified.
     */
    override fun onRequestSizeMode(mode: SizeMode) {
        when (mode) {
            SizeMode.MINIFIED -> rotationController.setManualOrientation(OrientationType.PORTRAIT)
            SizeMode.EXPANDED -> rotationController.setManualOrientation(OrientationType.LANDSCAPE)
            else -> Unit
        }
        sizeMode = mode
    }

    /**
     * The fragment type is chosen each time seed runs: the tablet layout on tablets, otherwise the
     * phone layout.
     */
    override val seed = {
        if (appContext.isTablet()) {
            StreamingScreenTabletFragment()
        } else {
            StreamingScreenFragment()
        }
    }
    /**
     * Starts from the event's project channel id, or 32 when that channel is null. Each assignment
     * pushes the new id to both tab bones.
     */
    internal var channelId: Int by didSet(scheduleEvent.project.channel?.id ?: 32) {
        nextOnAir.updateProgram(it)
        watchAlso.updateProgram(it)
    }

    /**
     * Lazy, but the tabs list reads it during construction, so it is built there with the initial
     * channelId and added as a child.
     */
    private val nextOnAir: ChannelTvProgramBone by lazy { ChannelTvProgramBone(channelId).also { add(it) } }
    private val watchAlso: StreamingOnAirBone by lazy {
        // Picking an item here asks the delegate to switch to that item's current schedule event.
        StreamingOnAirBone(channelId) {
            delegate.wantSwitchTo(it.source.currentScheduleEvent)
        }.also { add(it) }
    }

    var tabs = listOf<Pair<String, Phalanx>>(
        "Далее в эфире" to nextOnAir,
        "Смотри также" to watchAlso
    )
    private var fetchScheduleJob: Job? = null

    /**
     * Equal values are ignored so that notifyChange fires only on a real change.
     * set(StreamingItem) resets it to null, so the first frame of a new channel always notifies.
     */
    internal var frameSize: Size<Int>? = null
        private set(value) {
            if (value == field) return
            field = value
            notifyChange()
        }
    internal var isFullScreenStarted = false

    /**
     * The partner player's remote config of the current channel; null while no channel is set or
     * when the channel has none.
     */
    internal val configUrl: String?
        get() = currentChannelState.value?.valvoroAndroidSDK

    /**
     * If StreamingItem gives null for this event, the call does nothing.
     */
    override fun set(item: ScheduleEvent) {
        set(StreamingItem(item) ?: return)
    }

    override fun pause() {
        _valvoroTvPlayerState.value = ValvoroTvPlayerState.Pause
    }

    override fun play() {
        _valvoroTvPlayerState.value = ValvoroTvPlayerState.Play
    }

    override fun onVideoFrameSizeChanged(size: Size<Int>) {
        frameSize = size
    }

    /**
     * Primacy and Activeness are handled the same way. Gaining one enables rotation. Losing one
     * forces portrait on phones only, then disables rotation and pauses the player.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        when (state) {
            is Primacy -> if (state.value) {
                rotationController.enable()
            } else {
                rotationController.takeIf { !appContext.isTablet() }?.setManualOrientation(OrientationType.PORTRAIT)
                rotationController.disable()
                pause()
            }
            is Activeness -> if (state.value) {
                rotationController.enable()
            } else {
                rotationController.takeIf { !appContext.isTablet() }?.setManualOrientation(OrientationType.PORTRAIT)
                rotationController.disable()
                pause()
            }
        }
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // Returns early when the value is unchanged, so the page view is posted once per
            // activation and not on repeated assignments.
            if (isActive == value) return
            super.isActive = value
            if (value) {
                rotationController.enable()
                analyticService.post(PageViewEvent("channel", channelId.toString()))
            } else {
                rotationController.disable()
            }
        }

    /**
     * Cancelling the scope stops the schedule fetch and the flow collectors from init. Later
     * launch calls on this bone will not run.
     */
    override fun onOrphaned() {
        delegate.presenterDidClosed()
        rotationController.disable()
        coroutineContext.cancel()
    }

    /**
     * The order matters: the frame size is cleared first, channelId then updates the tabs, and the
     * channel is published last, which starts the schedule fetch.
     */
    private fun set(item: StreamingItem) {
        frameSize = null
        channelId = item.channel.id
        _currentChannelState.value = item.channel
    }

    fun close() {
        goBack()
    }

    var selectedTab = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun deactivate() {
        rotationController.disable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activate() {
        // Runs on Main so the rotation controller and notifyChange are touched from the UI thread.
        // It re-enables rotation and returns the orientation to AUTO.
        launch(Dispatchers.Main) {
            rotationController.enable()
            rotationController.orientation = OrientationType.AUTO
            notifyChange()
        }
    }

    fun playOnResume() {
        // The player resumes only if the bone is both active and primary. For example, an active
        // but non-primary bone stays paused.
        if (isActive && isPrimary) {
            play()
        }
    }

    fun onDestroy() {
        // Tablets keep rotation enabled in AUTO. Phones are forced to portrait and then have
        // rotation disabled. In both cases the player is paused.
        if (appContext.isTablet()) {
            rotationController.enable()
            rotationController.setManualOrientation(OrientationType.AUTO)
        } else {
            rotationController.setManualOrientation(OrientationType.PORTRAIT)
            rotationController.disable()
        }
        pause()
    }

    private fun fetchSchedule(_channel: Channel) {
        // Cancels the previous channel's request before starting one for the new channel.
        fetchScheduleJob?.cancel()
        fetchScheduleJob = launch(Dispatchers.IO) {
            _currentChannelScheduleState.emit(ChannelScheduleState.Loading)
            val schedulesResultRequest = TvScheduleRequest(_channel.id)
            val schedulesResult = schedulesResultRequest.list()
            // Sorted by beginDate before getOnAirEvent picks the current entry. A failed request
            // becomes null here.
            val schedules = schedulesResult.getOrNull()?.sortedBy { it.beginDate }
            val scheduleEvent = schedules?.getOnAirEvent()
            // A failed or empty schedule gives Error and clears the on-air event. Otherwise the
            // on-air event is published before Success, so observers of Success already see a
            // matching event.
            if (schedules == null || schedules.isEmpty()) {
                _currentChannelScheduleState.emit(ChannelScheduleState.Error)
                _onAirScheduleEventState.emit(null)
            } else {
                _onAirScheduleEventState.emit(scheduleEvent)
                _currentChannelScheduleState.emit(ChannelScheduleState.Success(schedules))
            }
        }
    }

    /**
     * Does nothing unless the cached state is Success. In Pending, Loading or Error the on-air
     * event keeps its last value.
     */
    private suspend fun findOnAirScheduleEvent() {
        val state = _currentChannelScheduleState.value
        if (state is ChannelScheduleState.Success) {
            _onAirScheduleEventState.emit(state.list.getOnAirEvent())
        }
    }

    /**
     * Lets callers refresh the on-air event, for example when the current programme ends, without
     * reloading the schedule.
     */
    fun updateOnAirScheduleEvent() {
        launch(Dispatchers.IO) {
            findOnAirScheduleEvent()
        }
    }

    /**
     * Returns the same value as configUrl.
     */
    fun getConfigUrl(): String? {
        return currentChannelState.value?.valvoroAndroidSDK
    }
}
