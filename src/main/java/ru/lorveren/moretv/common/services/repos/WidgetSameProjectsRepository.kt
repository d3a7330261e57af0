/*
 * Caches lists of project cards for 50 seconds, keyed by request address, and retries failed loads
 * under the default network retry policy. Each key becomes a version-3 request whose items decode
 * as ProjectCard values. Subscribing to the auth and purchase services in init lets logins and
 * purchase updates clear the cache through cleanup. The other purchase callbacks, including
 * serviceStateChanged, add no behaviour.
 */
package ru.lorveren.moretv.common.services.repos

import com.github.debop.kodatimes.seconds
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

class WidgetSameProjectsRepository(authService: AuthService, purchaseService: PurchaseService) :
    AbstractRepository<String, List<ProjectCard>>(ttl = 50.seconds(), onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()),
    AuthService.Listener, PurchaseService.Listener {
    
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }
    
    /**
     * Unlike WidgetProjectsRepository, this request uses API version 3.
     */
    private class Request(address: String) : GenericRequest<ProjectCard>(
        address,
        ProjectCardKodable,
        version = ApiVersion.V3,
        applicationType = "app"
    ) {
        override val jsonPath = moreDataItemsPath
    }
    
    /**
     * Only forwards to the inherited implementation and adds nothing.
     */
    override fun serviceStateChanged(
        service: PurchaseService,
        state: PurchaseService.PurchaseServiceState
    ) {
        super.serviceStateChanged(service, state)
    }
    
    /**
     * The key is used as the full address, and every item at moreDataItemsPath is decoded.
     */
    override suspend fun fetchFor(key: String): Result<List<ProjectCard>> =
        Request(address = key).run { list() }
    
    /**
     * cleanup runs on every authorization callback, whatever the flags are.
     */
    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) = cleanup()
    
    override fun purchasesActualized() {
    }
    
    override fun errorBillingUnavailable() {
    }
    
    /**
     * A purchase update clears the cache for any reason.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) =
        cleanup()

    override fun purchaseCanceled() {
    }
}
