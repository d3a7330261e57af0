/*
 * Drives the on-air TV channels screen as a bones Phalanx. It builds one root layout around a
 * shared channel collection widget, using the tablet or the phone variant. While the bone holds
 * primacy, it listens to the channels repository and refreshes that widget on changes. Item
 * selections first go through a check that either routes to the item or presents a paywall, and
 * then send an analytics event.
 */
package ru.lorveren.moretv.modules.tv

import android.content.Context

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.modules.subscription.ui.PayWallBone
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ChannelsOnAirLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ChannelsOnAirTabletLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.TvChannelCollectionWidget

class OnAirBone : Phalanx(),
    ChannelsRepository.Listener,
    KodeinGlobalAware,
    AnalyticsScreenNameProvider,
    WithStreamPlaybackController,
    ScrollableToTop {

    /**
     * Declared before analyticsHandler because that initializer reads it; property initializers
     * run in order, so moving this line below would pass null.
     */
    override val analyticsScreenName: String = "tv"
    /**
     * These dependencies are resolved from the global Kodein container through property
     * delegation, not passed in.
     */
    val channelRepository: ChannelsRepository by instance()
    val context: Context by instance(tag = App)
    val router: Router by instance()
    val purchaseService: PurchaseService by instance()

    /**
     * Created on first use and bound to this bone.
     */
    override val streamPlaybackController by lazy { StreamPlaybackController(this) }

    private val analyticsHandler = AnalyticsLayoutHandler(
        analyticsScreenName,
        CompilationSource.DEFAULT,
        CompilationType.EMBEDDED
    )

    override val seed: () -> OnAirFragment = { OnAirFragment() }

    /**
     * A single instance is shared by the root layout, genre selection and repository-driven
     * refreshes, so all of them act on the same widget.
     */
    val widget: TvChannelCollectionWidget by lazy { TvChannelCollectionWidget() }

    /**
     * The phone or tablet layout is picked once, on first access, from context.isTablet().
     */
    val rootLayout by lazy {
        RootLayout(
            listOf(
                if (!context.isTablet()) {
                    ChannelsOnAirLayout(widget)
                } else {
                    ChannelsOnAirTabletLayout(widget)
                }
            )
        )
    }

    var selectedPosition = 0


    fun setSelectGenre(genre: Genre) {
        widget.selectedGenre = genre
    }



    /**
     * super runs first. Repository callbacks are registered only while this bone has primacy and
     * are removed when it loses primacy, so channel changes reach it only while it is primary.
     */
    override fun onStateChange(newState: BoneStateValue) {
        super.onStateChange(newState)
        if (newState is Primacy) {
            if (newState.value) {
                channelRepository.listeners.addDelegate(this)
            } else {
                channelRepository.listeners.removeDelegate(this)
            }
        }
    }


    override fun channelsWasRefetched() {
        super.channelsWasRefetched()
    }

    /**
     * Any change in the repository triggers a full widget refresh.
     */
    override fun channelsWasChanged() {
        widget.refresh()
    }



    /**
     * The availability decision runs before the analytics event, and the event is sent in every
     * case, including when the paywall is shown.
     */
    fun onItemSelect(item: Any) {
        checkAvailability(item)
        analyticsHandler.sendEvent(item)
    }

    /**
     * Requires the sibling to be an OnAirFragment, like the one seed creates; any other type makes
     * the cast throw.
     */
    override fun scrollToTop() {
        (sibling as OnAirFragment).scrollToTop()
    }


    /**
     * Re-evaluated on every read, so a subscription that becomes active is seen on the next check.
     */
    val hasSubscription: Boolean
        get() = purchaseService.activeSubscription != null

    /**
     * For a ScheduleEvent: if it is available, it navigates; if it is unavailable but a
     * subscription is active, it still navigates; if neither holds, it presents PayWallBone. Any
     * other item type always navigates.
     */
    fun checkAvailability(event: Any) {

        if (event is ScheduleEvent) {
            if (event.availability.isAvailable) {
                router.navigateToItem(event, this)
            } else if (hasSubscription) {
                router.navigateToItem(event, this)
            } else {
                present(PayWallBone())
            }
        } else {
            router.navigateToItem(event, this)

        }
    }
}
