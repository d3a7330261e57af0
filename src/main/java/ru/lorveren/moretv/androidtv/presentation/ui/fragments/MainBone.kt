/*
 * MainBone drives the TV main screen. It builds a widget grid from the "main" grid resource plus
 * lucky and RKN widgets, and routes each selected item to a project screen, stream playback, a
 * shared flow or the lucky screen. On construction it checks a familiarization setting and may
 * present NewOfferTvBone. The offer broadcast depends on two flags: screen primacy, which comes
 * from state changes, and a timer that starts seven seconds after each grid fetch.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.androidtv.player.player.playbackController.StreamPlaybackController
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProjectBone
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyLogo
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyProjectsSection
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummySlider
import ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget.SliderLayout
import ru.lorveren.moretv.common.OfferShowingScreenListener
import ru.lorveren.moretv.common.ResumePlaybackUpdateScreenPrimacyListener
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.extensions.nextChannel
import ru.lorveren.moretv.common.extensions.previousChannel
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.models.PlaybackTrack
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelsOnAirDataSource
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceTV
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.RknWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.interfaces.ChannelSelector
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvBone
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetItem
import ru.lorveren.moretv.new_offer_tv.analytics.NewOfferTvShowEvent
import ru.lorveren.moretv.new_offer_tv.presentation.NewOfferTvBone
import ru.lorveren.moretv.user_api.UserService

class MainBone : ShelfBone(
    GridHolder(
        V2PartialGrid({
            /**
             * Widgets from the "main" resource come first, then LuckyWidgetGrid and RknWidget. If
             * the resource read fails, getOrThrow throws inside this lambda.
             */
            arrayListOf<OrderedWidget>().apply {
                addAll(GridResourceTV.read("main").getOrThrow())
                add(LuckyWidgetGrid())
                add(RknWidget())
            }
        }),
        ProjectsScrollListenerAnalyticsImpl("main")
    ),
    defaultGrid,
    UIEdgeInsets(0.0, 0.0, 20.0, 0.0),
    0,
    true
), KoinComponent, ChannelSelector, CoroutineScope {

    // Supplies the context for every plain launch in this class, such as the familiarization check
    // and PageLinkCard emission.
    private val entityScope = EntityScope()

    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    override val seed: () -> TvMainFragment = { TvMainFragment() }

    // Created with default arguments, so it has no replay. A click emitted while nothing collects
    // pageLinkCardClick is lost.
    private val _pageLinkCardClick: MutableSharedFlow<PageLinkCard> = MutableSharedFlow()
    val pageLinkCardClick: SharedFlow<PageLinkCard> = _pageLinkCardClick.asSharedFlow()

    override val analyticsScreenName
        get() = "main"

    // Maps each layout class to the type string used for shelf visibility analytics.
    // ProjectsHorizontalList maps to an empty string.
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> =
        arrayListOf(
            SliderLayout::class to "big_slider",
            ResumePlaybackCollectionLayout::class to "continue_watching",
            ProjectsHorizontalList::class to ""
        )

    // A failed or missing setting counts as false. If no user is loaded yet, it waits 1500 ms once
    // and reads the user again. The offer is presented only when the setting is true, a user
    // exists, and that user is neither familiarized nor anonymous.
    private fun fetchNewOfferIsFamiliarized() {
        launch(Dispatchers.IO) {
            val request = SettingRiddlerRequest("IsFamiliarized")

            val result = request.read()
            val newOfferIsFamiliarized = result.getOrNull()?.getValueBoolean() ?: false

            var currentUser = userService.currentUser
            if(currentUser == null){
                delay(1500)
                currentUser = userService.currentUser
            }
            // Read again from the service and used only in the log line below.
            val isFamiliarized = userService.currentUser?.isFamiliarized

            Log.e("NewOfferTv", "newOfferIsFamiliarized is $newOfferIsFamiliarized | isFamiliarized is $isFamiliarized")

            if (newOfferIsFamiliarized && currentUser != null && !currentUser.isFamiliarized && !currentUser.isAnonymous) {
                // Presenting a bone and posting analytics both happen on the main thread.
                withContext(Dispatchers.Main) {
                    present(NewOfferTvBone())
                    analyticService.post(NewOfferTvShowEvent())
                }
            }
        }
    }

    // Lazy, so the controller is built on first channel switch or ScheduleEvent selection.
    // changeChannel is passed to it and is the only code that assigns currentScheduleEvent.
    private val streamPlaybackController by lazy { StreamPlaybackController(this, this::changeChannel, this) }

    private val channelDataSource by lazy { ChannelsOnAirDataSource }

    // While this is null, nextChannel and previousChannel do nothing.
    private var currentScheduleEvent: ScheduleEvent? = null

    private var isFetched = false

    private var isPrimacy = false

    // Set true by the seven-second timer after a grid fetch. showOffer checks it together with
    // isPrimacy.
    private var isTimeToShowOffer = false

    private val tracksRepository: TracksRepository by inject()

    // Holds the latest track lookup, so a new PlaybackTrack selection cancels the one before it.
    private var job: Job? = null

    private val userService: UserService by inject()

    // Placed after entityScope and userService so both exist when the coroutine starts.
    init {
        fetchNewOfferIsFamiliarized()
    }

    // Each change to either flag re-evaluates showOffer.
    internal fun setTimeToShowOffer(value: Boolean) {
        isTimeToShowOffer = value
        showOffer()
    }

    private fun setPrimacy(value: Boolean) {
        isPrimacy = value
        showOffer()
    }

    // Each call starts a new seven-second timer in GlobalScope, which this bone never cancels. For
    // example, a fetch at t=0 sets isTimeToShowOffer at t=7 s on the main thread.
    private fun setFetched(value: Boolean) {
        isFetched = value
        GlobalScope.launch {
            delay(7000)
            withContext(Dispatchers.Main) {
                setTimeToShowOffer(true)
            }
        }
    }

    // With primacy and time both true, listeners are notified with true. Without primacy they are
    // notified with false, whatever the timer says. With primacy but before the timer fires,
    // nothing is sent.
    private fun showOffer() {
        if (isPrimacy && isTimeToShowOffer) {
            Broadcaster.notify(OfferShowingScreenListener::class) {
                setPrimacy(true)
            }
        } else if (!isPrimacy) {
            Broadcaster.notify(OfferShowingScreenListener::class) {
                setPrimacy(false)
            }
        }
    }

    internal fun changeChannel(scheduleEvent: ScheduleEvent) {
        currentScheduleEvent = scheduleEvent
    }

    // Picks the next event from the on-air channel data and hands it to the playback controller. A
    // null result is ignored.
    override fun nextChannel() {
        currentScheduleEvent?.nextChannel(channelDataSource.data)?.let { event -> streamPlaybackController.handle(event) }
    }

    // Mirrors nextChannel, stepping in the other direction.
    override fun previousChannel() {
        currentScheduleEvent?.previousChannel(channelDataSource.data)?.let { event ->
            streamPlaybackController.handle(
                event
            )
        }
    }

    // Dispatches by item type. Any type not handled here goes to ShelfBone.
    override fun onItemSelect(item: Any) {
        if (item is PlaybackTrack) {
            job?.cancel()
            // A failed lookup or a null result shows nothing.
            job = GlobalScope.launch {
                tracksRepository.get(item.id)
                    .getOrNull()
                    ?.let { track ->
                        withContext(Dispatchers.Main) {
                            // The bone is shown first, then told which track to select.
                            ProjectBone(track.projectId).also {
                                show(it)
                                it.selectTrack(track)
                            }
                        }
                    }
            }
        } else if (item is ScheduleEvent) {
            streamPlaybackController.handle(item)
        } else if (item is PageLinkCard) {
            // Emission runs on the IO dispatcher inside entityScope, so this method returns at
            // once.
            launch(Dispatchers.IO) {
                _pageLinkCardClick.emit(item)
            }
        } else if (item is LuckyWidgetItem){
            // The click event is posted with this screen's name before the lucky screen opens.
            analyticService.post(LuckyWidgetScreenClickEvent(analyticsScreenName))
            show(LuckyTvBone())
        } else super.onItemSelect(item)
    }

    // The base handling runs first. The offer timer starts for success and failure alike.
    override fun onGridFetched(result: Result<List<LayoutWindow>>) {
        super.onGridFetched(result)
        setFetched(true)
    }

    // A Primacy state updates this screen's own flag and relays the same value to
    // ResumePlaybackUpdateScreenPrimacyListener listeners.
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)

        if (state is Primacy) {
            setPrimacy(state.value)
            Broadcaster.notify(ResumePlaybackUpdateScreenPrimacyListener::class) {
                setPrimacy(state.value)
            }
        }
    }

    // A page view is posted on every set to true, including repeated ones.
    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            if (value)
                analyticService.post(PageViewEvent(analyticsScreenName))
        }

    companion object {
        /**
         * Placeholder layouts passed as the second constructor argument: a logo, a slider and two
         * normal-size project sections, flattened into one list.
         */
        val defaultGrid: List<SimpleLayout> = listOf(
            dummyLogo(),
            dummySlider(),
            dummyProjectsSection(ProjectCardsSize.normal),
            dummyProjectsSection(ProjectCardsSize.normal)
        ).flatten()

    }
}
