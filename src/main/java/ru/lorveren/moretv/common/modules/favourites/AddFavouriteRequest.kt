/*
 * Adds favourites by sending an AddFavouriteHolder body to gondwana/v1/favourites on API V1, and
 * decodes the response as Unit.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.requests.VersionedFavRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class AddFavouriteRequest : VersionedFavRequest<Unit, AddFavouriteHolder>(
  "gondwana/v1/favourites",
  version = ApiVersion.V1
) {
  override val decodable: IKodable<Unit> = Unit_Kodable
  /**
   * Encodes the request body and matches the second type argument above.
   */
  override val encodable: IKodable<AddFavouriteHolder> = AddFavouriteHolderKodable
}
