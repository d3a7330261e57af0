/*
 * Caches lists of project cards keyed by a request path string, holding up to 50 entries and
 * retrying failed loads under the default network policy. At construction it registers as a
 * listener with both the auth and purchase services. It calls the base cleanup() whenever
 * authorization happens or purchases are updated. Other purchase callbacks leave the cache alone.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardKodable
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath
import ru.lorveren.moretv.purchase_api.PurchaseService

class DigestRepository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<String, List<ProjectCard>>(
                onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork(),
                capacity = 50
        ),
        AuthService.Listener,
        PurchaseService.Listener {

    /**
     * Registration happens in init, so events reach the cache from construction on; the services
     * must exist before this repository is built.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) =
            run { cleanup() }

    override fun purchaseCanceled() {

    }

    override fun errorBillingUnavailable() {

    }

    override fun purchasesActualized() {

    }

    /**
     * Every purchase update clears the cache, whatever the reason passed in.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) =
        run { cleanup() }

    /**
     * The key is used verbatim as the request path, so callers pass the API path itself. The list
     * is read from the V4 API with application type "app".
     */
    override suspend fun fetchFor(key: String): Result<List<ProjectCard>> {
        return object : GenericRequest<ProjectCard>(
            path = key,
            mapper = ProjectCardKodable,
            version = ApiVersion.V4,
            applicationType = "app"
        ) {
            /**
             * Items are parsed from the location given by moreDataItemsPath rather than from the
             * response root.
             */
            override val jsonPath: KodablePath = moreDataItemsPath
        }.list()
    }
}
