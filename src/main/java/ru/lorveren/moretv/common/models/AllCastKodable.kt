/*
 * Reads and writes AllCast as a JSON object through the Kodable library: readValue walks the keys
 * and keeps only link, and writeValue emits link as the object's only property.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object AllCastKodable : IKodable<AllCast> {
    override fun readValue(reader: JsonReader): AllCast {
        var link: String? = null

        // link stays null when the key is absent or its value is null, so {} yields AllCast(link =
        // null); a repeated key keeps the last value.
        reader.iterateObject { key ->
            when (key) {
                "link" -> link = StringKodable.readValueOrNull(reader)
                else -> {
                    // Unknown keys are skipped so the reader moves on to the next key.
                    reader.skipValue()
                }
            }
        }

        return AllCast(
            link = link,
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AllCast) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("link", instance.link) { StringKodable.writeValueOrNull(this, instance.link) },
            )
        )
    }
}
