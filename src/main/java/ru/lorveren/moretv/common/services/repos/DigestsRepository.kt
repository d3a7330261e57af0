/*
 * Caches one digest card per integer group id and retries failed loads under the default network
 * policy. Each load reads a single DigestCardData from the V3 WidgetDigestGroup endpoint through
 * the nested request class.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.DigestCardData
import ru.lorveren.moretv.common.models.DigestCardDataKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class DigestsRepository : AbstractRepository<Int, DigestCardData>(
    onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
){
    protected override suspend fun fetchFor(key: Int): Result<DigestCardData> {
        return DigestCardRequest(key).read()
    }

    /**
     * The path is built from the key, so key 7 requests WidgetDigestGroup/7. The card is parsed
     * from the location given by moreDataPath.
     */
    class DigestCardRequest(key: Int) :
            GenericRequest<DigestCardData>(
                    path = "WidgetDigestGroup/$key",
                    mapper = DigestCardDataKodable,
                    version = ApiVersion.V3
            ) {
        override val jsonPath: KodablePath = moreDataPath
    }
}
