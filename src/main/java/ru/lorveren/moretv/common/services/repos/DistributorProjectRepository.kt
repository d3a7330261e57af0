/*
 * A repository keyed by an Int that loads distributor project tracks from the WidgetProject
 * endpoint. It calls cleanup() on every authorization change or purchase update. Both listener
 * registrations happen at construction.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.DistributorProjectTrack
import ru.lorveren.moretv.common.models.DistributorProjectTrackKodable
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDistributorTracksPath
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

class DistributorProjectRepository(authService: AuthService, purchaseService: PurchaseService) : AbstractRepository<Int, List<DistributorProjectTrack>>(), AuthService.Listener, PurchaseService.Listener {

    init {
        authService.listeners.addDelegate(this)
        purchaseService.getListeners().addDelegate(this)
    }

    override suspend fun fetchFor(key: Int): Result<List<DistributorProjectTrack>> {
        // Key 7 yields the path WidgetProject/7. Unlike the channel repository, this uses API V2
        // and reads tracks from moreDistributorTracksPath.
        return DistributorProjectGenericRequest(
            path = "WidgetProject/$key",
            modelClass = DistributorProjectTrackKodable,
            version = ApiVersion.V2,
            source = "app",
            jsonPath = moreDistributorTracksPath
        ).list()
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive,
    ) {
        // Ignores all four arguments, so every login state change triggers the same cleanup.
        cleanup()
    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason,
    ) {
        // Called for every update reason alike: Refresh, Buy or Restore.
        cleanup()
    }

    /**
     * The empty bodies satisfy the interface. serviceStateChanged has a default body, so it is not
     * overridden.
     */
    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}
}
