/*
 * Converts PaymentStatus to and from a JSON object with the kodable library. readValue keeps only
 * the "status" and "cardId" keys, and writeValue emits the same two. Both fields are nullable, so
 * a key missing from the input leaves its property null rather than failing.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentStatusKodable : IKodable<PaymentStatus> {
    override fun readValue(reader: JsonReader): PaymentStatus {
        var status: String? = null
        var cardId: Int? = null

        // Keys may arrive in any order. Any other key has its value skipped so the reader moves on
        // to the next key.
        reader.iterateObject {
            when (it) {
                "status" -> status = StringKodable readValueOrNull reader
                "cardId" -> cardId = IntKodable readValueOrNull reader
                else -> reader.skipValue()
            }
        }
        return PaymentStatus(status = status, cardId = cardId)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentStatus) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("status", instance.status) { StringKodable.writeValueOrNull(this, instance.status) },
                objectProperty("cardId", instance.cardId) { IntKodable.writeValueOrNull(this, instance.cardId) }
            )
        )
    }
}
