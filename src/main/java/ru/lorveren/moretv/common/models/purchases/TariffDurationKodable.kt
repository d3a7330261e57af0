/*
 * Maps TariffDuration to and from a JSON object with "factual" and "rounded" string keys. Reading
 * fills local holders and then builds the data class, and writing emits both properties in that
 * order.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty

object TariffDurationKodable : IKodable<TariffDuration> {

    override fun readValue(reader: JsonReader): TariffDuration {
        var p_factual: String? = null
        var p_rounded: String? = null

        // Key order in the input is free. Unknown keys have their values skipped so parsing
        // continues at the next key.
        reader.iterateObject {
            when (it) {
                "factual"   -> p_factual = StringKodable.readValueOrNull(reader)
                "rounded"   -> p_rounded = StringKodable.readValueOrNull(reader)
                else        -> reader.skipValue()
            }
        }

        // A missing key leaves its field null, so an empty object yields TariffDuration(null,
        // null).
        return TariffDuration(p_factual, p_rounded)
    }

    override fun writeValue(writer: JsonWriter, instance: TariffDuration) {
        writer.iterateObject(sequenceOf(
            objectProperty("factual", instance.factual) { StringKodable.writeValueOrNull(this, instance.factual) },
            objectProperty("rounded", instance.rounded) { StringKodable.writeValueOrNull(this, instance.rounded) }
        ))
    }
}
