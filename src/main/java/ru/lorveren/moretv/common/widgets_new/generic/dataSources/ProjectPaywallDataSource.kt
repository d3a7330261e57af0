/*
 * Supplies a paywall list that starts as a single null placeholder and is replaced by the
 * purchasable product from PurchaseService. Reading data starts the fetch in a coroutine,
 * assigning realData notifies listeners, and reset restores the placeholder so that the next read
 * fetches again.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class ProjectPaywallDataSource : DataSource<ProjectPaywall>(), CoroutineScope by EntityScope() {

    private var job: Job? = null

    // Single placeholder item shown until the purchasable product has been loaded
    private val defaultList = MutableList<ProjectPaywall?>(1) { null } as List<ProjectPaywall>

    var realData: List<ProjectPaywall> = defaultList
        set(value) {
            field = value
            // The notification is launched on the Main dispatcher, so listeners hear of the change
            // on the main thread even when the background fetch sets the value.
            listeners.invoke { launch(Dispatchers.Main) { dataSourceStateChanged() } }
        }

    override val data: List<ProjectPaywall> get() {
        // This fetches only while the placeholder is showing; job stops repeated reads from
        // starting a second coroutine. If no product is available the placeholder stays, and a
        // later read fetches again.
        if (realData == defaultList && job == null) {
            job = launch {
                realData = purchaseService.availableForBuyProduct?.let { listOf(ProjectPaywall(it)) }
                    ?: defaultList
                job = null
            }
        }
        return realData
    }

    override fun reset() {
        realData = defaultList
    }

    companion object : KodeinGlobalAware {
        val purchaseService: PurchaseService by instance()
    }
}
