/*
 * Parses a JSON object into a MinVersion by collecting version, url and communication as nullable
 * strings before construction. Keys that are not listed are skipped, and a key that appears twice
 * keeps its later value.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object MinVersionKodable : IKodable<MinVersion> {
    override fun readValue(reader: JsonReader): MinVersion {
        var version: String? = null
        var url: String? = null
        var communication: String? = null

        reader.iterateObject {
            when (it) {
                "version" -> version = StringKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                "communication" -> communication = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only version is required, so url and communication pass through as null when they are
        // absent or null in the JSON.
        propertyAssert(version, "version", "ru.lorveren.moretv.common.models.MinVersion")

        return MinVersion(url, version!!, communication)
    }
}
