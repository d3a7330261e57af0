/*
 * Converts Discount to and from a JSON object whose single required key, value, holds a
 * DiscountValue read and written through DiscountValueKodable.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DiscountKodable : IKodable<Discount> {
    override fun writeValue(writer: JsonWriter, instance: Discount)
        
    {
        
        writer.iterateObject(
            sequenceOf(
                objectProperty("value", instance.value) { DiscountValueKodable.writeValue(this, instance
                .value) }
            )
        )
    }

    override fun readValue(reader: JsonReader): Discount {
        
        
        var value: DiscountValue? = null
        

        // Keys other than value are skipped. If value appears twice, the later one wins, since
        // each read overwrites the variable.
        reader.iterateObject { key ->
            when(key) {
                "value" -> value = readValueOrNull(DiscountValueKodable, reader)
                
                 else -> reader.skipValue() 
            }
        }

        // An object with no value, or with value set to null, cannot produce a Discount: either
        // propertyAssert or the following !! throws.
        propertyAssert(value, "value", "ru.lorveren.moretv.common.modules.subscription.network.models.Discount")
        return Discount(
        value!!
        )
    }
}
