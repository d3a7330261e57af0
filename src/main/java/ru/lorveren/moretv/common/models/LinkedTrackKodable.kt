/*
 * Builds a LinkedTrack from a JSON object by reading each key into a nullable local, then checking
 * the required ones before construction. Unknown keys are skipped so the reader stays aligned on
 * the next key, and a repeated key keeps its last value.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object LinkedTrackKodable : IKodable<LinkedTrack> {
    override fun readValue(reader: JsonReader): LinkedTrack {

        var trackId: Int? = null
        var projectId: Int? = null
        var season: Int? = null

        reader.iterateObject {
            when (it) {
                "trackId" -> trackId = IntKodable.readValueOrNull(reader)
                "projectId" -> projectId = IntKodable.readValueOrNull(reader)
                "season" -> season = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }


        // Only trackId and projectId go through these checks, so season may stay null when it is
        // absent or null in the JSON.
        propertyAssert(trackId, "trackId", "ru.lorveren.moretv.common.models.LinkedTrack")
        propertyAssert(projectId, "projectId", "ru.lorveren.moretv.common.models.LinkedTrack")

        return LinkedTrack(trackId!!, projectId!!, season)
    }
}
