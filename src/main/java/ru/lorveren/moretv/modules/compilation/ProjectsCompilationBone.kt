/*
 * Holds the state behind a project compilation screen for one widget id. On construction it
 * fetches that widget's projects on the IO dispatcher and publishes a non-null result into a state
 * flow that starts as null. Subscription status is a separate boolean flow, recomputed on each
 * purchasesUpdated callback. Item clicks are passed to the injected router along with this bone.
 */
package ru.lorveren.moretv.modules.compilation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.models.WidgetProjects
import ru.lorveren.moretv.common.modules.compilation.WidgetSameProjectsRequest
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.purchase_api.PurchaseService

class ProjectsCompilationBone(widgetId: Int) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO), PurchaseService.Listener {

    private val fragment = ProjectsCompilationFragment()
    /**
     * The fragment is built once with the bone, and every seed call returns that same instance.
     */
    override val seed: () -> ProjectsCompilationFragment = { fragment }

    private val request = WidgetSameProjectsRequest(widgetId)

    private val _projectsState = MutableStateFlow<WidgetProjects?>(null)
    val projectsState = _projectsState.asStateFlow()

    private val _hasSubscriptionState = MutableStateFlow(false)
    val hasSubscriptionState = _hasSubscriptionState.asStateFlow()

    private val purchaseService: PurchaseService by instance()
    private val router: Router by instance()

    var orientation = -1

    init {
        launch(Dispatchers.IO) {
            // A null result is dropped, so projectsState stays null until a fetch returns data.
            request.fetchList()?.let {
                _projectsState.tryEmit(it)
            }
        }
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchaseCanceled() {
    }

    override fun purchasesActualized() {
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        fetchActiveSubscription()
    }

    private fun fetchActiveSubscription() {
        launch(Dispatchers.IO) {
            // Any non-null active subscription counts as subscribed; this read runs off the main
            // thread.
            _hasSubscriptionState.emit(purchaseService.activeSubscription != null)
        }
    }

    fun onItemClick(item: Any) {
        router.navigateToItem(item, this)
    }
}
