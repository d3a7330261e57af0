/*
 * Caches single tracks by id, fetching each with TrackRequest under the default network retry
 * policy. SeasonsTracksRepository also writes into it every track it gets from a season list. The
 * repository listens to the auth and purchase services and calls the inherited cleanup when the
 * user authorizes or purchases are updated; billing errors, cancellations and actualizations are
 * ignored.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.TrackRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * The type Track repository.
 *
 * @param authService the auth service
 * @param purchaseService the purchase service
 */
class TracksRepository(
    authService: AuthService,
    purchaseService: PurchaseService
) : AbstractRepository<Int, Track>(
    onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
), AuthService.Listener, PurchaseService.Listener {

    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    /**
     * The key is the track id passed straight to TrackRequest, and its Result is returned
     * unchanged.
     */
    override suspend fun fetchFor(k: Int): Result<Track> = TrackRequest(k).read()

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
