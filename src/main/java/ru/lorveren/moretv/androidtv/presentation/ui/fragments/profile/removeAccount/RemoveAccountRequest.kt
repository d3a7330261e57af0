/*
 * Defines the request for the app/Account/Me path on API version V1, which decodes a Unit result
 * from the moreDataPath section of the response JSON.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class RemoveAccountRequest :
    GenericFavouritesRequest<Unit>(
        path = "app/Account/Me",
        mapper = Unit_Kodable,
        version = ApiVersion.V1
    ) {

    override val jsonPath: KodablePath
        get() = moreDataPath

    /**
     * Suspends until removeAccount finishes, then throws its failure, so the caller either returns
     * normally or gets the exception.
     */
    suspend fun execute() {
        this@RemoveAccountRequest.removeAccount().getOrThrow()
    }
}
