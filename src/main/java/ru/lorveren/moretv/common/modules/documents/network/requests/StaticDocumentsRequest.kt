/*
 * Request for a static document at a path the caller gives, decoded with StaticDocumentKodable
 * under API version V1.
 */
package ru.lorveren.moretv.common.modules.documents.network.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.documents.network.models.StaticDocument
import ru.lorveren.moretv.common.modules.documents.network.models.StaticDocumentKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class StaticDocumentsRequest(path: String) : GenericRequest<StaticDocument>(
        path = path,
        mapper = StaticDocumentKodable,
        version = ApiVersion.V1
) {
    /**
     * The getter runs on each access and always hands GenericRequest moreDataPath as the JSON
     * path.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath
}
