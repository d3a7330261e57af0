/*
 * Reads and writes ProjectCast as a JSON object with the kodable reader and writer, handing each
 * field to its own serializer, ShortCastKodable's list form or AllCastKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object ProjectCastKodable: IKodable<ProjectCast> {
    override fun readValue(reader: JsonReader): ProjectCast {
        var shortCast: List<ShortCast>? = null
        var allCast: AllCast? = null

        // Keys may arrive in any order. Unknown keys are skipped, and a missing key leaves its
        // field null.
        reader.iterateObject {
            when(it) {
                "shortCast" -> shortCast = ShortCastKodable.list.readValueOrNull(reader)
                "allCast" -> allCast = AllCastKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return ProjectCast(shortCast, allCast)
    }


    override fun writeValue(writer: JsonWriter, instance: ProjectCast) {
        // Each field becomes one named property in the sequence, and its value is written through
        // writeValueOrNull, which takes a nullable value.
        writer.iterateObject(
                sequenceOf(
                        objectProperty("shortCast", instance.shortCast) { ShortCastKodable.list.writeValueOrNull(this, instance.shortCast) },
                        objectProperty("allCast", instance.allCast) { AllCastKodable.writeValueOrNull(this, instance.allCast) }
                )
        )
    }
}
