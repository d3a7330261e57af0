/*
 * Declares the request that fetches the country list from the /countries endpoint of API version
 * V1, mapping each item with CountryKodable and reading the list from moreDataPath.
 */
package ru.lorveren.moretv.common.services.filterStorage

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.Country
import ru.lorveren.moretv.common.models.CountryKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class CountriesRequest : GenericRequest<Country>(
    path = "/countries",
    mapper = CountryKodable,
    version = ApiVersion.V1
) {
    override val jsonPath: KodablePath = moreDataPath
}
