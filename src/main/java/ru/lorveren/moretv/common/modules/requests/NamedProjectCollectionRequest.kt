/*
 * Describes the version-2 request for a named project collection, chosen by the digest id and
 * decoded with NamedProjectCollectionKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.NamedProjectCollection
import ru.lorveren.moretv.common.models.NamedProjectCollectionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class NamedProjectCollectionRequest(digestId: Int) : GenericRequest<NamedProjectCollection>(
        "WidgetProjects/$digestId",
        NamedProjectCollectionKodable,
        version = ApiVersion.V2
) {
    /**
     * This getter returns moreDataPath on each read, rather than storing it as the sibling
     * requests do.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath
}
