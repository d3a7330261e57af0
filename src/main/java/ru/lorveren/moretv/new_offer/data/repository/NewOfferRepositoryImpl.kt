/*
 * Repository that forwards the save straight to the API, so network and HTTP exceptions reach the
 * caller unchanged.
 */
package ru.lorveren.moretv.new_offer.data.repository

import ru.lorveren.moretv.new_offer.data.api.NewOfferApi
import ru.lorveren.moretv.new_offer.domain.repository.NewOfferRepository

class NewOfferRepositoryImpl(
    private val api: NewOfferApi
) : NewOfferRepository {
    override suspend fun saveFamiliarization() {
        api.saveFamiliarization()
    }
}
