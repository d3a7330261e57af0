/*
 * Converts TrackInfo to and from JSON through Kodable, handing the nested project and track values
 * to their own Kodables. Reading collects both keys in one pass and builds the object only once
 * both are set, and writing emits the same two keys.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object TrackInfoKodable : IKodable<TrackInfo> {
    override fun readValue(reader: JsonReader): TrackInfo {
        var project: ProjectRights? = null
        var track: TrackRights? = null
        // Keys may arrive in any order, unknown keys are skipped, and a repeated key keeps its
        // last value.
        reader.iterateObject {
            when (it) {
                "project" -> project = ProjectRightsKodable.readValueOrNull(reader)
                "track" -> track = TrackRightsKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // If either key is absent, reading fails here or at the !! below, so no partial TrackInfo
        // is returned.
        propertyAssert(project, "project", "ru.lorveren.moretv.common.models.TrackInfo")
        propertyAssert(track, "track", "ru.lorveren.moretv.common.models.TrackInfo")

        return TrackInfo(project!!, track!!)
    }

    override fun writeValue(writer: JsonWriter, instance: TrackInfo) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("project", instance.project) { ProjectRightsKodable.writeValue(this, instance.project) },
                objectProperty("track", instance.track) { TrackRightsKodable.writeValue(this, instance.track) }
            )
        )
    }
}
