/*
 * Wraps the repository call in an invokable use case; callers run useCase() from a coroutine, and
 * exceptions propagate unchanged.
 */
package ru.lorveren.moretv.new_offer_tv.domain.useCase

import ru.lorveren.moretv.new_offer_tv.domain.repository.NewOfferTvRepository

class SaveFamiliarizationTvUseCase(private val repository: NewOfferTvRepository) {

    suspend operator fun invoke() {
        repository.saveFamiliarization()
    }
}
