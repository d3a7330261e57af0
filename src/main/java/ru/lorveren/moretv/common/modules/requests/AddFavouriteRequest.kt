/*
 * Sends an AddFavouriteHolder body to "gondwana/v1/favourites" at API version V1. The response is
 * decoded as Unit through Unit_Kodable, so the request yields no payload value.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class AddFavouriteRequest : VersionedFavRequest<Unit, AddFavouriteHolder>("gondwana/v1/favourites", version = ApiVersion.V1) {
    override val decodable: IKodable<Unit> get() = Unit_Kodable

    override val encodable: IKodable<AddFavouriteHolder> get() = AddFavouriteHolderKodable
}
