/*
 * Fetches TopProjects from "suggestTopProjects" through the suchus base at its default V1, giving
 * "/suchus/v1/app/suggestTopProjects" with a Unit body.
 */
package ru.lorveren.moretv.common.modules.search

import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.common.models.TopProjectsKodable
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

class TopProjectsRequest : SuchUsVersionedRequest<TopProjects, Unit>(
    "suggestTopProjects"
){
    override val decodable = TopProjectsKodable
    override val encodable = Unit_Kodable
}
