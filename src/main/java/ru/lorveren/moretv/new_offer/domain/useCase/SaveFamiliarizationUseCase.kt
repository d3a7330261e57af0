/*
 * Use case that only forwards to the repository's saveFamiliarization.
 */
package ru.lorveren.moretv.new_offer.domain.useCase

import ru.lorveren.moretv.new_offer.domain.repository.NewOfferRepository

class SaveFamiliarizationUseCase(
    val repository: NewOfferRepository
) {

    /**
     * As an operator it is called as useCase() from a coroutine.
     */
    suspend operator fun invoke() {
        repository.saveFamiliarization()
    }
}
