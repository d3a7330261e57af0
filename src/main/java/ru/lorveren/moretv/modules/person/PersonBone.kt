/*
 * Holds the data behind a person card: when constructed, it subscribes to purchase updates and
 * starts background loads of the subscription status, the person and their project widget,
 * publishing each result through a read-only StateFlow. Failed or empty loads publish nothing, so
 * the flows keep their initial values. Purchase updates re-read the subscription status, and
 * orphaning unsubscribes from the purchase service.
 */
package ru.lorveren.moretv.modules.person

import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.services.repos.PersonProjectsCollectionRepository
import ru.lorveren.moretv.common.services.repos.PersonRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import kotlin.coroutines.CoroutineContext

/**
 * Карточка персоны
 */
class PersonBone(val personId: Int) : Phalanx(), KodeinGlobalAware, CoroutineScope,
    PurchaseService.Listener {

    /**
     * Must be initialised before the init block, because coroutineContext reads it when the first
     * launch runs.
     */
    private val entityScope = EntityScope()

    private val fragment = PersonFragment.newInstance(personId)

    /**
     * Always returns the single fragment created for this personId, never a new one.
     */
    override val seed: () -> PersonFragment = { fragment }

    private val purchaseService: PurchaseService by instance()
    private val personRepository: PersonRepository by instance()
    private val projectsCollectionRepository: PersonProjectsCollectionRepository by instance()

    /**
     * Start values (false, null, empty lists) stay in place until a fetch succeeds.
     */
    private val _proStatusState = MutableStateFlow(false)
    private val _personState = MutableStateFlow<Person?>(null)
    private val _personRolesState = MutableStateFlow<List<String>>(emptyList())
    private val _personProjectsState = MutableStateFlow<List<PersonProjectCard>>(emptyList())

    val proStatusState: StateFlow<Boolean> = _proStatusState.asStateFlow()
    val personState: StateFlow<Person?> = _personState.asStateFlow()
    val personRolesState: StateFlow<List<String>> = _personRolesState.asStateFlow()
    val personProjectsState: StateFlow<List<PersonProjectCard>> = _personProjectsState.asStateFlow()

    // Состояние для сохранения позиции ресайклера и скролла основного нестед-скролла
    var recyclerViewSavedState: Parcelable? = null
    var nestedScrollSavedState: Int? = null
    var isExpandedBiography: Boolean = false

    /**
     * Stays -1 until something assigns it.
     */
    var orientation: Int = -1

    init {
        // Paired with removeDelegate in onOrphaned.
        purchaseService.listeners.addDelegate(this)
        fetchActiveSubscription()
        fetchPerson()
        fetchWidget()
    }

    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    private fun fetchPerson() {
        launch(Dispatchers.IO) {
            // A failed result becomes null through getOrNull, so nothing is emitted and
            // personState stays null.
            personRepository.get(personId).getOrNull()?.let { _personState.tryEmit(it) }
        }
    }

    private fun fetchWidget() {
        launch(Dispatchers.IO) {
            val personWidget =
                projectsCollectionRepository.get(personId).getOrNull() ?: return@launch
            // Sets drop duplicates and keep insertion order: two bundles titled "A", each holding
            // card X, give roles [A] and cards [X].
            val foundCards = mutableSetOf<PersonProjectCard>()
            val foundRoles = mutableSetOf<String>()

            personWidget.bundles?.forEach { bundle ->
                bundle.title?.let { foundRoles.add(it) };
                bundle.items?.let { foundCards.addAll(it) }
            }
            // Empty results skip the emit, so earlier values are kept.
            if (foundRoles.isNotEmpty()) _personRolesState.emit(foundRoles.toList())
            if (foundCards.isNotEmpty()) _personProjectsState.emit(foundCards.toList())

        }
    }

    private fun fetchActiveSubscription() {
        // True only when activeSubscription is non-null.
        launch(Dispatchers.IO) { _proStatusState.emit(purchaseService.activeSubscription != null) }
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        // The status is re-read whatever the update reason.
        fetchActiveSubscription()
    }

    override fun purchasesActualized() {}
    override fun errorBillingUnavailable() {}
    override fun purchaseCanceled() {}

    override fun onOrphaned() {
        super.onOrphaned()
        // After this, purchase updates no longer reach this object.
        purchaseService.listeners.removeDelegate(this)
    }
}
