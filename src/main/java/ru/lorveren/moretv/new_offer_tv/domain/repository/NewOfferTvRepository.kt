/*
 * Declares one suspending operation that records familiarization, so callers must invoke it from a
 * coroutine.
 */
package ru.lorveren.moretv.new_offer_tv.domain.repository

interface NewOfferTvRepository {
    suspend fun saveFamiliarization()
}
