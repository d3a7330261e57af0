/*
 * Loads a person's filmography widget by person id through a person projects request. It also
 * listens to the auth and purchase services and calls the base cleanup() on authorization events
 * and purchase updates. No failure policy is passed, so the base repository's default applies.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.PersonFilmographyWidget
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.PersonProjectsRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.purchase_api.PurchaseService

class PersonProjectsCollectionRepository(authService: AuthService, purchaseService: PurchaseService) :
        AbstractRepository<Int, PersonFilmographyWidget>(),
        AuthService.Listener,
        PurchaseService.Listener {

    /**
     * Registration runs in init, so auth and purchase events reach this repository as soon as it
     * is constructed.
     */
    init {
        authService.listeners.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
    }

    override suspend fun fetchFor(key: Int): Result<PersonFilmographyWidget> {
        return PersonProjectsRequest(personId = key).read()
    }

    /**
     * Every authorization event triggers cleanup, whatever the values of the login, new-user and
     * base-auth flags.
     */
    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        cleanup()
    }

    /**
     * Of the purchase callbacks, only purchasesUpdated reacts; cancellation, billing-unavailable
     * and actualization are deliberately empty.
     */
    override fun purchaseCanceled() {}

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        cleanup()
    }

    override fun errorBillingUnavailable() {}

    override fun purchasesActualized() {}
}
