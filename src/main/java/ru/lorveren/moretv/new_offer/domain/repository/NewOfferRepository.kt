/*
 * Domain contract with one suspending call that records the familiarization.
 */
package ru.lorveren.moretv.new_offer.domain.repository

interface NewOfferRepository {
    suspend fun saveFamiliarization()
}
