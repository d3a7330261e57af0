/*
 * Caches one Project per Int key through AbstractRepository, loading each with ProjectRequest.read
 * on the key's decimal string. No capacity is passed, so the base's default applies, unlike the
 * collection repositories that pass 50. Authorization events and purchase updates both call
 * cleanup() on the base.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.ProjectRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.purchase_api.PurchaseService

class ProjectsRepository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<Int, Project>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()),
        AuthService.Listener,
        PurchaseService.Listener {
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    /**
     * Example: key 1234 becomes the string "1234" before read; a new ProjectRequest is built for
     * every fetch.
     */
    override suspend fun fetchFor(key: Int): Result<Project> =
            ProjectRequest().read(key.toString());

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
