/*
 * Builds a shelf screen for one distributor id, whose grid is read from DistributorGridResource
 * and unwrapped with getOrThrow, with scroll analytics tagged "distributors". On construction it
 * registers itself as a purchase listener and launches a coroutine that waits for the fetch
 * holder, stores the tablet flag in the grid parameters and fetches the grid. Any purchase update
 * fetches the grid again. Selected items go to analytics first; a slider item whose slide has a
 * link is emitted on customTabsLink instead of getting the base handling.
 */
package ru.lorveren.moretv.modules.distributors.ui

import android.app.Application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DistributorDataSource
import ru.lorveren.moretv.common.widgets_new.grid.DistributorGridResource
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

class DistributorBone(
    private val distributorId: Int,
) : ShelfBone(
    GridHolder(
        V2PartialGrid({ DistributorGridResource(distributorId).read().getOrThrow() }),
        ProjectsScrollListenerAnalyticsImpl("distributors")
    ),
    MainBone.getDefaultGrid(),
    DistributorBoneInsets(),
    24,
), KodeinGlobalAware, PurchaseService.Listener, CoroutineScope by EntityScope() {

    override val analyticsScreenName = "distributors"

    // With no replay or buffer, a link emitted while nothing is collecting is dropped, so the
    // fragment must be collecting before a slide is tapped.
    private val _customTabsLink = MutableSharedFlow<String>()
    val customTabsLink: SharedFlow<String> = _customTabsLink.asSharedFlow()

    override val seed = { DistributorFragment() }
    private val purchaseService: PurchaseService by instance()
    private val analyticsHandler = AnalyticsLayoutHandler(
        analyticsScreenName,
        CompilationSource.DEFAULT,
        CompilationType.EMBEDDED
    )
    private val context: Application by instance()

    val distributorDataSource = DistributorDataSource(distributorId)

    // Read once at construction, so the flag does not change for the life of this bone.
    val isTablet = context.isTablet()
    init {
        purchaseService.listeners.addDelegate(this)
        // Runs in the EntityScope because updateTabletInfo suspends while it polls.
        launch {
            updateTabletInfo()
        }

    }

    override fun serviceStateChanged(
        service: PurchaseService,
        state: PurchaseService.PurchaseServiceState
    ) {
        super.serviceStateChanged(service, state)
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchaseCanceled() {
    }

    override fun purchasesActualized() {
    }

    // Every update reason refetches the grid, so the shown content follows the current purchases.
    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        fetchGrid()
    }

    override fun onItemSelect(item: Any) {
        analyticsHandler.sendEvent(item)
        if (item is SliderWithPosition) {
            val link = item.slider.slides[item.position].link
            // A null or empty link falls back to the base selection behaviour.
            if (link.isNullOrEmpty()) super.onItemSelect(item)
            else {
                // Launched so that onItemSelect returns without suspending on the emit.
                this.launch(Dispatchers.IO) {
                    _customTabsLink.emit(link)
                }
            }
        } else {
            super.onItemSelect(item)
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        // The id goes as text, for example distributorId 42 is sent as "42".
        analyticService.post(PageViewEvent("distributor", distributorId.toString()))
    }

    suspend fun updateTabletInfo() {
        // Poll until the fetch holder is ready before passing the tablet flag to the grid
        do {
            // The delay comes before each check, so at least 50 ms passes even if the holder is
            // already initialized.
            delay(50L)
        } while (!lazyFetchHolder.isInitialized())
        // This is set before fetchGrid so that the fetch triggered here already carries the tablet
        // flag.
        gridParameters[GRID_PARAMETER_IS_TABLET] = isTablet
        fetchGrid()
    }



    companion object {
        /**
         * Key under which the tablet flag is stored in gridParameters.
         */
        const val GRID_PARAMETER_IS_TABLET = "GRID_PARAMETER_IS_TABLET"
    }

}
