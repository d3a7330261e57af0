/*
 * Converts Card objects to and from JSON objects with the Kodable library. readValue walks the
 * JSON object key by key into nullable locals, then requires both fields before it builds a Card.
 * writeValue emits cardNumber and then cardId, handing each value to the library's String and Int
 * converters.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object CardKodable : IKodable<Card> {
    override fun readValue(reader: JsonReader): Card {
        var cardNumber: String? = null
        var cardId: Int? = null
        // If a key appears twice, its last value wins; unknown keys are skipped, so extra fields
        // do not stop parsing.
        reader.iterateObject { key ->
            when (key) {
                "cardNumber" -> cardNumber = StringKodable.readValueOrNull(reader)
                "cardId" -> cardId = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        cardNumber.propertyAssert("cardNumber", "ru.lorveren.moretv.purchase_api.models.Card")
        cardId.propertyAssert("cardId", "ru.lorveren.moretv.purchase_api.models.Card")
        // The !! throws if either field is still null, so input with a missing field never yields
        // a Card.
        return Card(cardNumber = cardNumber!!,
                    cardId = cardId!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Card) {
        writer.iterateObject(sequenceOf(
            objectProperty("cardNumber", instance.cardNumber) {
                StringKodable.writeValue(this, instance.cardNumber)
            },
            objectProperty("cardId", instance.cardId) {
                IntKodable.writeValue(this, instance.cardId)
            }
        ))
    }
}
