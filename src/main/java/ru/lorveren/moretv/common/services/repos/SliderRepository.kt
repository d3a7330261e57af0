/*
 * Fetches a Slider for an Int key from the V4 endpoint "Sliders/{key}" with application type
 * "app", decoding it with SliderKodable, and uses the default network retry policy on failure.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.models.SliderKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SliderRepository: AbstractRepository<Int, Slider>(
    onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
) {

    override suspend fun fetchFor(k: Int): Result<Slider> {

        // The anonymous subclass exists only to override jsonPath, so the payload is read from
        // moreDataPath instead of the request's default location.
        val request = object : GenericRequest<Slider>("Sliders/$k", SliderKodable, version = ApiVersion.V4, applicationType = "app") {
            override val jsonPath = moreDataPath
        }

        return request.read()
    }

}
