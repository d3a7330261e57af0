/*
 * Converts PaymentTrial to and from a JSON object holding one "duration" string, going through
 * StringKodable in both directions.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty

object PaymentTrialKodable: IKodable<PaymentTrial> {
    override fun readValue(reader: JsonReader): PaymentTrial {
        var p_duration: String? = null
        // Keys may come in any order. An unknown key has its value skipped so the reader stays on
        // the next key.
        reader.iterateObject {
            when (it) {
                "duration" -> p_duration = StringKodable.readValueOrNull(reader)
                else       -> reader.skipValue()
            }
        }
        // A missing "duration" leaves null here rather than failing.
        return PaymentTrial(p_duration)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentTrial) {
        writer.iterateObject(sequenceOf(
            objectProperty("duration", instance.duration) { StringKodable.writeValueOrNull(this, instance.duration) }
        ))
    }}
