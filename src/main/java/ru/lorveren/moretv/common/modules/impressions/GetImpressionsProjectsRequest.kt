/*
 * Fetches the impression cards for one project from "laurentia/v1/impressions" at API version V1,
 * decoding a list of ImpressionProjectCard.
 */
package ru.lorveren.moretv.common.modules.impressions

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class GetImpressionsProjectsRequest(
    val projectId: Int
) : GenericFavouritesRequest<List<ImpressionProjectCard>>("laurentia/v1/impressions", ImpressionProjectCardKodable.list, version = ApiVersion.V1) {

    /**
     * The card list is read from moreDataPath inside the response rather than from the root.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath

    override val decodable: IKodable<List<ImpressionProjectCard>>
        get() = ImpressionProjectCardKodable.list

    /**
     * Calls read with an empty sub-path and the type, externalId and device parameters; getOrThrow
     * returns the list or rethrows the failure.
     */
    suspend fun execute(): List<ImpressionProjectCard> = read(
        "",
        mapOf(
            "type" to "project",
            "externalId" to projectId,
            "device" to "android"
        )
    ).getOrThrow()
}
