/*
 * Caches lists of WatchedAlongWithProjectu421ard per String key on top of AbstractRepository,
 * which calls fetchFor when it needs data for a key. fetchFor sends the key as a V1 GenericRequest
 * and reads the items at moreDataItemsPath, returning them as a list Result. Because the object
 * listens to the auth and purchase services, an authorization event or a purchase update calls
 * cleanup() on the base repository.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ardKodable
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
 * The base gets a capacity of 50 and the default network retry policy on failure; the V3 and V4
 * collection repositories pass the same two values.
 */
class ProjectsCollectionsV1Repository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<String, List<WatchedAlongWithProjectu421ard>>(
                capacity = 50, onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
        ),
        AuthService.Listener,
        PurchaseService.Listener {

    init {
        // Registration runs once per instance during construction, so events can reach this object
        // before any fetch.
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    override suspend fun fetchFor(key: String): Result<List<WatchedAlongWithProjectu421ard>> =
            object : GenericRequest<WatchedAlongWithProjectu421ard>(
                    key, mapper = WatchedAlongWithProjectu421ardKodable, version = ApiVersion.V1, applicationType = "app"
            ) {
                override val jsonPath: KodablePath = moreDataItemsPath
            }.list()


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
