/*
 * Reads and writes Count as a JSON object with one integer property, total.
 */
package ru.lorveren.moretv.common.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object CountKodable : IKodable<Count> {

    override fun readValue(reader: JsonReader): Count {

        var total: Int? = null

        // Unknown keys are skipped, so extra fields in the payload are tolerated; a repeated total
        // key keeps the last value read.
        reader.iterateObject {
            when (it) {
                "total" -> total = IntKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // The non-null assertion below throws a NullPointerException if total is still null after
        // this check.
        propertyAssert(total, "total", "ru.lorveren.moretv.common.models.Count")

        return Count(total!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Count) {


        // Writes exactly one property; for example, Count(5) becomes an object with total set to
        // 5.
        writer.iterateObject(sequenceOf(
                objectProperty ("total", instance.total) {

                    IntKodable.writeValue(this, instance.total)

                }
        ))
    }
}
