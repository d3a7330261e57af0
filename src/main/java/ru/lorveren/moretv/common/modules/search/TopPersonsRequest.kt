/*
 * Fetches TopPersons from "suggestTopPersons" through the suchus base at its default V1, giving
 * "/suchus/v1/app/suggestTopPersons" with a Unit body.
 */
package ru.lorveren.moretv.common.modules.search

import ru.lorveren.moretv.common.models.TopPersons
import ru.lorveren.moretv.common.models.TopPersonsKodable
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

class TopPersonsRequest : SuchUsVersionedRequest<TopPersons, Unit>(
    "suggestTopPersons"
){
    override val decodable = TopPersonsKodable
    override val encodable = Unit_Kodable
}
