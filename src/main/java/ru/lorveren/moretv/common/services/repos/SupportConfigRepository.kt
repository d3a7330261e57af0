/*
 * Loads a Slider for an Int key from the V2 endpoint Sliders/{key} and decodes it with
 * SliderKodable. The repository is built with the default network retry as its failure policy.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.models.SliderKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SupportConfigRepository : AbstractRepository<Int, Slider>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {
    /**
     * Builds a fresh one-off request for each key and returns its Result unchanged, so failures
     * pass to the base repository's policy.
     */
    protected override suspend fun fetchFor(key: Int) : Result<Slider> {
        val request = object : GenericRequest<Slider>("Sliders/${key}", SliderKodable, version = ApiVersion.V2) {
            // Decoding starts at moreDataPath inside the response JSON, not at its root.
            override val jsonPath: KodablePath = moreDataPath
        }

        return request.read()
    }

}
