/*
 * Reads and writes Benefit as a JSON object. The nested discount and extension values go to
 * DiscountKodable and ExtensionKodable, and the description goes to StringKodable. Reading fills
 * nullable holders key by key and skips keys it does not know. Because no field is required, an
 * empty object {} yields a Benefit with all three fields null.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object BenefitKodable : IKodable<Benefit> {
    override fun readValue(reader: JsonReader): Benefit {
        var discount: Discount? = null
        var extension: Extension? = null
        var description: String? = null
        reader
            .iterateObject { key ->
                when (key) {

                    "discount" -> discount =
                        readValueOrNull(DiscountKodable, reader)



                    "extension" -> extension =
                        readValueOrNull(ExtensionKodable, reader)



                    "description" -> description =
                        readValueOrNull(StringKodable, reader)

                    else -> {
                        // The value of an unrecognised key is consumed so that reading continues
                        // at the following key.
                        reader.skipValue()
                    }
                }
            }
        // No property is asserted, so any missing key simply leaves its field null. When a key
        // appears twice, its last value is kept.
        return Benefit(
            discount = discount,
            extension = extension,
            description = description
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Benefit) {
        // Writes discount, extension and description in that fixed order, each through
        // writeValueOrNull.
        writer.iterateObject(sequenceOf(
            objectProperty(
                "discount",
                instance.discount
            ) { writeValueOrNull(
                DiscountKodable,
                this, instance.discount
            ) },
            objectProperty(
                "extension",
                instance.extension
            ) { writeValueOrNull(
                ExtensionKodable,
                this,
                instance.extension
            ) },
            objectProperty(
                "description",
                instance.description
            ) { writeValueOrNull(
                StringKodable,
                this,
                instance.description
            ) }))
    }
}
