/*
 * Serves ProjectCard lists per String key from an AbstractRepository, with fetchFor building an
 * anonymous V4 GenericRequest around the key and calling list() on it. It matches the V3
 * repository except for the ApiVersion passed, so both yield the same model type from different
 * API versions. The instance subscribes itself to auth and purchase events in init, and
 * authorization or purchasesUpdated calls cleanup() on the base.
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

/**
 * Capacity 50 and the default network retry policy go to the base; the constructor arguments are
 * used only for listener registration.
 */
class ProjectsCollectionsV4Repository(authService: AuthService, purchaseService: PurchaseService) :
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
                    key, mapper = ProjectCardKodable, version = ApiVersion.V4, applicationType = "app"
            ) {
                override val jsonPath: KodablePath = moreDataItemsPath
            }.list()

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        cleanup()
    }



    override fun errorBillingUnavailable() {
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        // The update reason is not inspected, so every purchase update leads to cleanup().
        cleanup()
    }

    override fun purchaseCanceled() {

    }

    override fun purchasesActualized() {
    }
}
