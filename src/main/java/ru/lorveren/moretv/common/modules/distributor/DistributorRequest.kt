/*
 * Builds the V2 request for one distributor, e.g. id 42 gives path "Distributors/42", decoded by
 * DistributorKodable.
 */
package ru.lorveren.moretv.common.modules.distributor

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class DistributorRequest(distributorId: Int) : GenericRequest<Distributor>(
    path = "Distributors/$distributorId",
    mapper = DistributorKodable,
    version = ApiVersion.V2
) {
    /**
     * Response decoding starts at moreDataPath inside the body.
     */
    override val jsonPath: KodablePath = moreDataPath
}
