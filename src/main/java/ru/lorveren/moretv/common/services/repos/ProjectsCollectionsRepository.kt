/*
 * Loads lists of project cards, keyed by request path, through one-off V3 requests that read the
 * items array under the data node. The cache capacity is 50 and failures use the default network
 * retry policy. The repository listens to the auth and purchase services and calls cleanup() on
 * any authorization event or purchase update.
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

class ProjectsCollectionsRepository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<String, List<ProjectCard>>(capacity = 50, onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()),
        AuthService.Listener,
        PurchaseService.Listener {

    /**
     * Registering in init lets this repository react to auth and purchase events from construction
     * onward.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    /**
     * The key is the full request path, so two collections differ only by their path strings.
     */
    override suspend fun fetchFor(key: String): Result<List<ProjectCard>> {
        return object : GenericRequest<ProjectCard>(
                path = key,
                mapper = ProjectCardKodable,
                version = ApiVersion.V3,
                applicationType = "app"
        ) {
            override val jsonPath: KodablePath = moreDataItemsPath
        }.list()
    }

    /**
     * Runs cleanup regardless of the authorization flags, so a login and a logout are handled
     * alike.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        cleanup()
    }

    /**
     * Only purchasesUpdated triggers cleanup. The other purchase callbacks are no-ops.
     */
    override fun purchaseCanceled() {}

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        cleanup()
    }

    override fun errorBillingUnavailable() {}

    override fun purchasesActualized() {}
}
