/*
 * Requests the tariff modifier of an email-confirmation offer and decodes the data found under the
 * shared data path with the tariff modifier converter.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.purchase_api.models.TariffModifierKodable

class EmailConfirmationOfferModifierRequest() : GenericRequest<TariffModifier>(
    PATH,
    TariffModifierKodable,
    version = ApiVersion.V1
) {
    override val jsonPath: KodablePath = moreDataPath

    /**
     * Sends the modifier id as the "id" parameter. getOrThrow turns a failed result into a thrown
     * exception instead of returning it.
     */
    suspend fun fetchEmailConfirmationOfferModifier(modifierId: Int): List<TariffModifier> =
        list(mapOf(ID to modifierId)).getOrThrow()

    private companion object {
        const val PATH = "/Subscriptions/EmailConfirmationOffers"
        const val ID = "id"
    }
}
