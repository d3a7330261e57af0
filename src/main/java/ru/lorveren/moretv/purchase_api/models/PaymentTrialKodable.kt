/*
 * Reads and writes PaymentTrial as a JSON object with a single duration key, ignoring every other
 * key.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentTrialKodable : IKodable<PaymentTrial> {
    override fun readValue(reader: JsonReader): PaymentTrial {
        var duration: String? = null

        // An object with no duration, or with only unknown keys, yields PaymentTrial(null).
        // Unknown values are skipped so iteration can reach the next key.
        reader.iterateObject {
            when (it) {
                "duration" -> duration = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return PaymentTrial(duration)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentTrial) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("duration", instance.duration) {
                    // The OrNull writer is used because duration is nullable.
                    StringKodable.writeValueOrNull(this, instance.duration)
                }
            )
        )
    }
}
