/*
 * Converts Money to and from a JSON object with the keys "ammount" and "currency", reading and
 * writing each value through the library's default Double and String coders. Reading walks the
 * object's keys in any order, skips unknown ones, then asserts that both values were found before
 * it builds Money.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object MoneyKodable : IKodable<Money> {
    override fun readValue(reader: JsonReader): Money {
        var ammount: Double? = null
        var currency: String? = null

        // Skipping unmatched values keeps the reader in step, so extra fields in the JSON don't
        // break parsing.
        reader.iterateObject {
            when (it) {
                "ammount" -> ammount = DoubleKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Both properties are required
        propertyAssert(ammount, "ammount", "ru.lorveren.moretv.purchase_api.models.Money")
        propertyAssert(currency, "currency", "ru.lorveren.moretv.purchase_api.models.Money")

        return Money(
                ammount!!,
                currency!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Money) = with(writer) {
        iterateObject(sequenceOf(
                objectProperty("ammount", instance.ammount) { DoubleKodable.writeValue(this, instance.ammount) },
                objectProperty("currency", instance.currency) { StringKodable.writeValue(this, instance.currency) }
        ))
    }
}
