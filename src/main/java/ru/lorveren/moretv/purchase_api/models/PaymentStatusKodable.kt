/*
 * Reads and writes PaymentStatus as JSON via Kodable, collecting keys into nullable locals before
 * building the model.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentStatusKodable : IKodable<PaymentStatus> {

    /**
     * Both fields are optional, so an empty object {} yields PaymentStatus(null, null) and never
     * fails on missing keys. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun readValue(reader: JsonReader): PaymentStatus {
        var status: String? = null
        var cardId: Int? = null
        reader.iterateObject {
            when (it) {
                "status" -> status = StringKodable.readValueOrNull(reader)
                "cardId" -> cardId = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return PaymentStatus(status, cardId)
    }

    /**
     * Both properties use the null-tolerant writers since either field may be null.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentStatus) {
        val properties = sequenceOf(
            objectProperty("status", instance.status) { StringKodable.writeValueOrNull(this, instance.status) },
            objectProperty("cardId", instance.cardId) { IntKodable.writeValueOrNull(this, instance.cardId) }
        )
        writer.iterateObject(properties)
    }
}
