/*
 * Reads and writes Card as a JSON object with a cardNumber string and a cardId integer. Reading
 * gathers both keys into nullable locals, checks each with propertyAssert, then builds the Card.
 * Writing emits the two properties in declaration order.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

public object CardKodable : IKodable<Card> {
  override fun readValue(reader: JsonReader): Card {
    var cardNumber: String? = null
    var cardId: Int? = null

    // Keys may come in any order, unknown ones are skipped and a repeated key keeps its last
    // value.
    reader.iterateObject { name ->
      when (name) {
        "cardNumber" -> {
          cardNumber =  StringKodable.readValueOrNull(reader) }
        "cardId" -> {  cardId =  IntKodable.readValueOrNull(reader) }

        else -> reader.skipValue()
      }
    }

    // A missing key leaves its local null, so these checks run before the !! unwraps below.
    propertyAssert(cardNumber, "cardNumber", "ru.lorveren.moretv.common.models.Card")
    propertyAssert(cardId, "cardId", "ru.lorveren.moretv.common.models.Card")

    return Card(
            cardNumber = cardNumber!!,
            cardId = cardId!!
    )
  }

  override fun writeValue(writer: JsonWriter, instance: Card): Unit = writer.iterateObject(
        sequenceOf(

            objectProperty(
                "cardNumber",
                instance.cardNumber
            ) {
              StringKodable.writeValue(this, instance.cardNumber)
            },
            objectProperty(
                "cardId",
                instance.cardId
            ) {
              IntKodable.writeValue(this, instance.cardId)
            }
        ))

}
