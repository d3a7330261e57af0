/*
 * Sends a delete for one project to the version 1 /app/Account endpoint with projectId as a
 * parameter, and decodes the reply at moreDataPath as a list of DeletePlaybackHolder.
 */
package ru.lorveren.moretv.common.modules.playback

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class DeletePlaybackRequest(
    val projectId: String
) : GenericFavouritesRequest<List<DeletePlaybackHolder>>("/app/Account", DeletePlaybackHolderKodable.list, version = ApiVersion.V1) {

    override val jsonPath: KodablePath
        get() = moreDataPath

    suspend fun execute(): List<DeletePlaybackHolder> {
        val params: Map<String, String> = mapOf( "projectId" to projectId )
        // getOrThrow rethrows any failure, unlike WidgetProjectsRequest.fetchList, which returns
        // null.
        return deleteWithParams(parameters = params).getOrThrow()
    }
}
