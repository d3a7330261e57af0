/*
 * A repository keyed by an Int that loads distributor channel lists from the WidgetChannel
 * endpoint. It calls cleanup() whenever authorization changes or purchases update. It subscribes
 * to both services at construction, so each instance reacts to those events from then on.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.models.DistributorChannelKodable
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService

class DistributorChannelRepository(authService: AuthService, purchaseService: PurchaseService) :
    AbstractRepository<Int, List<DistributorChannel>>(), AuthService.Listener, PurchaseService.Listener {

    /**
     * Registration happens in the constructor, and nothing here removes it.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.getListeners().addDelegate(this)
    }

    override suspend fun fetchFor(key: Int): Result<List<DistributorChannel>> {
        // Key 15 yields the path WidgetChannel/15, which is requested with API V1 and read from
        // moreDataPath.
        return DistributorChannelGenericRequest(
            path = "WidgetChannel/$key",
            modelClass = DistributorChannelKodable,
            version = ApiVersion.V1,
            source = "app",
            jsonPath = moreDataPath
        ).list()
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // Runs on every authorization callback, whatever the flags say.
        cleanup()
    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason,
    ) {
        cleanup()
    }

    /**
     * Required by the listener interface. Billing errors and cancellations leave this repository
     * untouched.
     */
    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}
}
