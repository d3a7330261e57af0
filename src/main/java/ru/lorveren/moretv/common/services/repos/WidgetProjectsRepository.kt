/*
 * Caches lists of project cards for 50 seconds, keyed by request address, and retries failed loads
 * under the default network retry policy. fetchFor turns a key into a version-4 request and
 * decodes its items as ProjectCard values. The repository listens to the auth and purchase
 * services, and a login change or purchase update clears the cache through cleanup.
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

class WidgetProjectsRepository(authService: AuthService, purchaseService: PurchaseService) :
    AbstractRepository<String, List<ProjectCard>>(ttl = 50.seconds(), onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()),
    AuthService.Listener, PurchaseService.Listener {

    /**
     * Subscribes at construction, so the callbacks below are delivered from the start.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }


    private class Request(address: String) : GenericRequest<ProjectCard>(
        address,
        ProjectCardKodable,
        version = ApiVersion.V4,
        applicationType = "app"
    ) {
        override val jsonPath = moreDataItemsPath
    }

    /**
     * The key is the whole request address. list() decodes every item found at moreDataItemsPath.
     */
    override suspend fun fetchFor(key: String): Result<List<ProjectCard>> = Request(address = key).run { list() }

    /**
     * Every authorization callback calls cleanup, whatever its flags say.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) = cleanup()

    /**
     * Of the purchase callbacks, only purchasesUpdated clears the cache. The others do nothing.
     */
    override fun purchasesActualized() {}

    override fun errorBillingUnavailable() {}

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) = cleanup()

    override fun purchaseCanceled() {}
}
