/*
 * Converts Benefit to and from a JSON object with three optional keys: discount, extension and
 * description. Nested values go through DiscountKodable, ExtensionKodable and StringKodable.
 * Writing emits the properties in that fixed order. Reading accepts the keys in any order, skips
 * unknown ones and leaves any absent key as null.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object BenefitKodable : IKodable<Benefit> {
    override fun writeValue(writer: JsonWriter, instance: Benefit) = writer.iterateObject(
        sequenceOf(
            objectProperty("discount", instance.discount) { writeValueOrNull(DiscountKodable, this, instance.discount) },
            objectProperty("extension", instance.extension) { writeValueOrNull(ExtensionKodable, this, instance.extension) },
            objectProperty("description", instance.description) { writeValueOrNull(StringKodable, this, instance.description) }
        )
    )

    /**
     * Each field starts as null, so a missing key and an explicit JSON null give the same result.
     * If a key repeats, the later read overwrites the earlier one.
     */
    override fun readValue(reader: JsonReader): Benefit {
        var discount: Discount? = null
        var extension: Extension? = null
        var description: String? = null

        reader.iterateObject { key ->
            when(key) {
                "discount" -> discount = readValueOrNull(DiscountKodable, reader)
                "extension" -> extension = readValueOrNull(ExtensionKodable, reader)
                "description" -> description = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        return Benefit(discount, extension, description)
    }
}
