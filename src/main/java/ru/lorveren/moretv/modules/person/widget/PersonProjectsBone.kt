/*
 * Loads and holds the data for one person's projects screen. Construction registers a purchase
 * listener and starts three independent IO coroutines: a subscription check, a name lookup and a
 * project-card load. Each coroutine writes its result into a private MutableStateFlow, which is
 * exposed read-only. Purchase updates re-run the subscription check, and onOrphaned unregisters
 * the listener before the parent's teardown.
 */
package ru.lorveren.moretv.modules.person.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.services.repos.PersonProjectsCollectionRepository
import ru.lorveren.moretv.common.services.repos.PersonRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService

class PersonProjectsBone constructor(
    private val personId: Int
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(), PurchaseService.Listener {

    private val purchaseService: PurchaseService by instance()
    private val personRepository: PersonRepository by instance()
    private val projectsCollectionRepository: PersonProjectsCollectionRepository by instance()

    override val seed: () -> PersonProjectsFragment = {
        PersonProjectsFragment()
    }

    private val _hasSubscriptionState = MutableStateFlow(false)
    private val _projectListState = MutableStateFlow<List<PersonProjectCard>>(emptyList())
    private val _nameState = MutableStateFlow<String?>(null)

    val hasSubscriptionState: StateFlow<Boolean> = _hasSubscriptionState.asStateFlow()
    val projectListState: StateFlow<List<PersonProjectCard>> = _projectListState.asStateFlow()
    val nameState: StateFlow<String?> = _nameState.asStateFlow()

    var orientation = -1

    init {
        // The listener is registered before the first check, so a purchase update that arrives
        // during that check launches another one.
        purchaseService.listeners.addDelegate(this)
        fetchActiveSubscription()
        fetchPerson()
        fetchWidget()
    }

    private fun fetchPerson() {
        launch(Dispatchers.IO) {
            // A failed lookup becomes null through getOrNull, and a null movieNameRus emits
            // nothing, so nameState stays null.
            val result = personRepository.get(personId).getOrNull()
            result?.movieNameRus?.let {
                _nameState.tryEmit(it)
            }
        }
    }

    private fun fetchWidget() {
        launch(Dispatchers.IO) {
            val result = projectsCollectionRepository.get(personId).getOrNull()
            // mutableSetOf keeps insertion order and drops equal cards. For example, bundles [A,
            // B] and [B, C] give [A, B, C].
            val bundles = mutableSetOf<PersonProjectCard>()
            result?.bundles?.forEach { bundle ->
                bundle.items?.let { bundles.addAll(it) }
            }
            // If no cards are found, the previous list is kept rather than being replaced by an
            // empty one.
            if (bundles.isNotEmpty()) {
                _projectListState.emit(bundles.toList())
            }
        }
    }

    private fun fetchActiveSubscription() {
        launch(Dispatchers

            .IO) {
            _hasSubscriptionState.emit(purchaseService.activeSubscription != null)
        }
    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        fetchActiveSubscription()
    }

    override fun purchaseCanceled() {
        // ignore
    }

    override fun errorBillingUnavailable() {
        // ignore
    }

    override fun purchasesActualized() {
        // ignore
    }

    override fun onOrphaned() {
        // Once this bone is orphaned, later purchase callbacks no longer launch fetches on it.
        purchaseService.listeners.removeDelegate(this)
        super.onOrphaned()
    }
}
