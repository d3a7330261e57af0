/*
 * Loads one season by id from the remote API, logs a debug line, and returns the unwrapped
 * payload.
 */
package ru.lorveren.moretv.projectpage.domain

import android.util.Log
import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.domain.model.Season

class SeasonsRepository(
    private val api: ProjectPageApiInterface
) {
    suspend fun getSeason(seasonId: Int): Season {
        // A null payload throws NullPointerException before anything is logged.
        val season: Season = api.getSeason(seasonId).data!!
        Log.d("TADIUS", "LOAD SEASON FROM NETWORK: ")
        return season
    }
}
