/*
 * Looks up one track by its id through TracksRepository.getTrackInfo and returns the non-null
 * Track unchanged.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.tracks

import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.TracksRepository

class GetTrackInfoUseCase(private val tracksRepository: TracksRepository) {

    suspend operator fun invoke(trackId: Int): Track {
        return tracksRepository.getTrackInfo(trackId)
    }
}
