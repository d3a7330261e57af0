/*
 * Implements the domain repository by passing straight to the API, so any network failure reaches
 * callers unchanged.
 */
package ru.lorveren.moretv.new_offer_tv.data.repository

import ru.lorveren.moretv.new_offer_tv.data.api.NewOfferTvApi
import ru.lorveren.moretv.new_offer_tv.domain.repository.NewOfferTvRepository

class NewOfferTvRepositoryImpl(
    private val api: NewOfferTvApi
) : NewOfferTvRepository {

    override suspend fun saveFamiliarization() =
        api.saveFamiliarization()
}
