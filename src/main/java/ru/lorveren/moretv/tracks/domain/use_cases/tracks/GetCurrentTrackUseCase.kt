/*
 * Asks TracksRepository.getCurrentTrack for a project's current track, adding no logic beyond the
 * suspend call.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.tracks

import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.TracksRepository

class GetCurrentTrackUseCase(private val tracksRepository: TracksRepository) {

    suspend operator fun invoke(projectId: Int): Track {
        return tracksRepository.getCurrentTrack(projectId)
    }
}
