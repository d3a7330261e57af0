/*
 * Declares the request that fetches the genre list from the /genres endpoint of API version V1,
 * mapping each item with GenreKodable and reading the list from moreDataPath.
 */
package ru.lorveren.moretv.common.services.filterStorage

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.GenreKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class GenresRequest : GenericRequest<Genre>(
    path = "/genres",
    mapper = GenreKodable,
    version = ApiVersion.V1
) {
    override val jsonPath: KodablePath = moreDataPath
}
