/*
 * Loads PlaybackItem lists through AbstractRepository with a V2 GenericRequest whose first
 * argument is the fixed string "WidgetResumePlayback", read at moreDataItemsPath. It registers no
 * auth or purchase listener, so nothing here calls cleanup().
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.models.PlaybackItemKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath

class ResumePlaybackRepository : AbstractRepository<Int, List<PlaybackItem>>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {

    /**
     * The Int key is not used in the request, so keys 1 and 2 send the same request.
     */
    override suspend fun fetchFor(key: Int): Result<List<PlaybackItem>> =
            object : GenericRequest<PlaybackItem>(
                    "WidgetResumePlayback", mapper = PlaybackItemKodable, version = ApiVersion.V2, applicationType = "app"
            ) {
                override val jsonPath: KodablePath = moreDataItemsPath
            }.list()

}
