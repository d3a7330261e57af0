/*
 * Drives the on-air TV screen. It builds one root layout around a single channel collection
 * widget, using the phone or tablet variant, and turns item taps into navigation or a paywall.
 * While the bone holds primacy it listens to the channel repository and refreshes the widget when
 * channels change. The paywall check runs in the bone's own coroutine scope and switches to the
 * main dispatcher to present, and that scope is cancelled when the bone is orphaned.
 */
package ru.lorveren.moretv.modules.tv.onair

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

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
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.modules.tv.StreamPlaybackController
import ru.lorveren.moretv.modules.tv.WithStreamPlaybackController
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.paywall.common.useCases.CanShowNewLongTariffsPaywallUseCase
import ru.lorveren.moretv.paywall.mobile.presentation.old.PaywallBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ChannelsOnAirLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ChannelsOnAirTabletLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.TvChannelCollectionWidget

class OnAirBone : Phalanx(), ChannelsRepository.Listener, KodeinGlobalAware,
    AnalyticsScreenNameProvider, WithStreamPlaybackController, ScrollableToTop, KoinComponent,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Only stored and read through the accessor pair below; nothing else in this class uses it.
     */
    private var selectedPosition = 0

    override val analyticsScreenName: String = "tv"

    val channelRepository: ChannelsRepository by instance()
    private val context: Context by instance(tag = App)
    private val router: Router by instance()
    private val purchaseService: PurchaseService by instance()
    /**
     * Resolved through Koin, while the fields above come from Kodein.
     */
    private val canShowNewLongTariffsPaywallUseCase: CanShowNewLongTariffsPaywallUseCase by inject()

    override val streamPlaybackController: StreamPlaybackController by lazy { StreamPlaybackController(this) }

    /**
     * Built at construction from analyticsScreenName, which must stay declared above this field so
     * it is already set when read.
     */
    private val analyticsHandler =
        AnalyticsLayoutHandler(analyticsScreenName, CompilationSource.DEFAULT, CompilationType.EMBEDDED)


    override val seed: () -> OnAirFragment = { OnAirFragment() }

    /**
     * One shared instance, used by the layout, genre selection and channel refreshes alike.
     */
    val widget: TvChannelCollectionWidget by lazy { TvChannelCollectionWidget() }

    /**
     * The first access reads the injected context to pick the layout, so Kodein must be able to
     * resolve it by then.
     */
    val rootLayout: RootLayout by lazy {
        val layout: SimpleLayout =
            if (!context.isTablet()) ChannelsOnAirLayout(widget) else ChannelsOnAirTabletLayout(
                widget
            )
        RootLayout(listOf(layout))
    }

    /**
     * Recomputed on every read from the repository, with null genres dropped.
     */
    val tabs: List<Genre>
        get() = channelRepository.channelGenres.filterNotNull()

    var selectGenre: Genre
        get() = widget.selectedGenre
        set(value) {
            widget.selectedGenre = value
        }

    /**
     * Re-read on each access, so a purchase made meanwhile is seen on the next tap.
     */
    val hasSubscription
        get() = purchaseService.activeSubscription != null

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun channelsWasChanged() {
        widget.refresh()
    }

    /**
     * The analytics event is sent whatever checkAvailability decides, including when the paywall
     * is shown.
     */
    fun onItemSelect(item: Any) {
        checkAvailability(item)
        analyticsHandler.sendEvent(item)
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        when (state) {
            is Primacy -> {
                // Primacy true subscribes and false unsubscribes, so refreshes arrive only while
                // this bone is primary.
                if (state.value) channelRepository.listeners.addDelegate(this)
                else channelRepository.listeners.removeDelegate(this)
            }
            else -> Unit
        }
    }

    /**
     * Throws ClassCastException if the sibling is not an OnAirFragment.
     */
    override fun scrollToTop() {
        (sibling as OnAirFragment).scrollToTop()
    }

    // Available events and subscribers go straight to the item; otherwise the paywall is shown
    private fun checkAvailability(item: Any) {
        // Items that are not schedule events always navigate with no availability check.
        if (item is ScheduleEvent) {
            if (item.availability.isAvailable) router.navigateToItem(item, this)
            else if (hasSubscription) router.navigateToItem(item, this)
            else {
                launch {
                    // The use case runs in this bone's scope, off the main thread.
                    val showNewLongTariffsPaywall = canShowNewLongTariffsPaywallUseCase()
                    // Presenting a bone touches the UI, so it runs on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        present(PaywallBone(showNewLongTariffsPaywall))
                    }
                }
            }
        } else router.navigateToItem(item, this)
    }

    override fun onOrphaned() {
        // Cancelling first stops a pending paywall job from presenting on a bone that has been
        // orphaned.
        cancel()
        super.onOrphaned()
    }
}
