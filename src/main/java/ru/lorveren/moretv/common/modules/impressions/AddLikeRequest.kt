/*
 * Network request to "laurentia/v1/sync-impressions" at API version V1 that sends an
 * AddImpressionsHolder body through AddImpressionsHolderKodable and decodes the reply as Unit, so
 * callers get no response data.
 */
package ru.lorveren.moretv.common.modules.impressions

import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.modules.requests.VersionedFavRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class AddLikeRequest : VersionedFavRequest<Unit, AddImpressionsHolder>(path = "laurentia/v1/sync-impressions", version = ApiVersion.V1) {
    override val decodable: IKodable<Unit>
        get() = Unit_Kodable

    override val encodable: IKodable<AddImpressionsHolder>
        get() = AddImpressionsHolderKodable
}
