/*
 * Keeps ProjectCard lists per String key in an AbstractRepository, fetched through a V3
 * GenericRequest whose first argument is the key. The response items are read at moreDataItemsPath
 * and returned as a list Result. Registered as an auth and purchase listener, it calls cleanup()
 * on the base after any authorization event and any purchase update, while the other purchase
 * callbacks do nothing.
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

class ProjectsCollectionsV3Repository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<String, List<ProjectCard>>(
                capacity = 50, onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
        ),
        AuthService.Listener,
        PurchaseService.Listener {

    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    override suspend fun fetchFor(key: String): Result<List<ProjectCard>> =
            object : GenericRequest<ProjectCard>(
                    key, mapper = ProjectCardKodable, version = ApiVersion.V3, applicationType = "app"
            ) {
                // jsonPath is set to the shared moreDataItemsPath, the same path the V1, V4 and
                // resume-playback requests use.
                override val jsonPath: KodablePath = moreDataItemsPath
            }.list()

    /**
     * All four flags are ignored, so logging in and logging out both trigger cleanup().
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
       cleanup()
    }



    override fun errorBillingUnavailable() {
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        cleanup()
    }

    override fun purchaseCanceled() {

    }

    override fun purchasesActualized() {
    }
}
