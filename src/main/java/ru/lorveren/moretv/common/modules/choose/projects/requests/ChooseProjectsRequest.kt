/*
 * Describes a request to a fixed digest projects path on API version 4, whose response is decoded
 * into ChooseProjectCard.
 */
package ru.lorveren.moretv.common.modules.choose.projects.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class ChooseProjectsRequest(
) : GenericFavouritesRequest<ChooseProjectCard>(
    path = "/app/DigestProjects/1717",
    mapper = ChooseProjectCardKodable,
    version = ApiVersion.V4
) {
    /**
     * Returns the same ChooseProjectCardKodable that is passed as mapper, so both decoders agree.
     */
    override val decodable: IKodable<ChooseProjectCard>
        get() = ChooseProjectCardKodable

    /**
     * Points decoding at moreDataPath from the network api package.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath
}
