/*
 * Builds a DeletePlaybackHolder from a JSON object. It scans the object's keys, keeps projectId
 * and skips the rest, then requires projectId to be set before constructing the holder.
 */
package ru.lorveren.moretv.common.modules.playback

import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DeletePlaybackHolderKodable : pro.horovodovodo4ka.kodable.core.IKodable<DeletePlaybackHolder> {

    override fun readValue(reader: JsonReader): DeletePlaybackHolder {

        var projectId: Int? = null

        // Unknown keys are skipped so extra fields don't break parsing, and a repeated projectId
        // keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "projectId" -> { projectId = readValueOrNull(pro.horovodovodo4ka.kodable.core.defaults.IntKodable, reader) }
                else -> reader.skipValue()
            }
        }

        projectId.propertyAssert("projectId", "ru.lorveren.moretv.common.modules.playback.DeletePlaybackHolder")
        return DeletePlaybackHolder(projectId = projectId!!)
    }
}
