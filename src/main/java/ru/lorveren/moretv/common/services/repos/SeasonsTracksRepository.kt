/*
 * Caches season track lists by Int key, at most 50 entries, fetching each list over the network
 * with the default network retry policy and copying every fetched track into the shared
 * TracksRepository. The repository registers itself with the auth and purchase services when
 * constructed. It calls the inherited cleanup when the user authorizes or purchases are updated.
 * Billing errors, cancellations and actualizations do nothing.
 */
package ru.lorveren.moretv.common.services.repos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.SeasonTracksRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * The type Seasons tracks repository.
 *
 * @param tracksRepository the tracks repository, also filled with every fetched track
 * @param authService the auth service
 * @param purchaseService the purchase service
 */
class SeasonsTracksRepository(
    private val tracksRepository: TracksRepository,
    authService: AuthService,
    purchaseService: PurchaseService
) : AbstractRepository<Int, List<Track>>(
    capacity = 50,
    onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
), AuthService.Listener, PurchaseService.Listener, CoroutineScope {

    private val job = Job()

    /**
     * Coroutines launched in this scope run on the IO dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)

    }

    /**
     * On success each track is stored in tracksRepository under its own id before the list is
     * returned, so a later single-track lookup can find it there; a failed Result stores nothing.
     */
    override suspend fun fetchFor(k: Int): Result<List<Track>> = SeasonTracksRequest(k).list().onSuccess {
        it.forEach {
            tracksRepository.set(key = it.id, value = it)
        }
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        cleanup()
    }

    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        cleanup()
    }

    override fun purchasesActualized() {}
}
