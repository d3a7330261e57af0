/*
 * Converts Payment to and from JSON with the Kodable library. Reading walks the object's keys,
 * keeps transactionId and paymentUrl, skips any other key, then checks transactionId before
 * building the Payment. Writing emits both fields as a sequence of object properties.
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
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentKodable : IKodable<Payment> {

    override fun readValue(reader: JsonReader): Payment {
        var _transactionId: Int? = null
        var _paymentUrl: String? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
        // one read wins; paymentUrl stays null when absent.
        reader.iterateObject {
            when(it) {
                "transactionId" -> { _transactionId = IntKodable.readValueOrNull(reader) }
                "paymentUrl" -> { _paymentUrl = StringKodable.readValueOrNull(reader) }
                else -> reader.skipValue()
            }
        }

        // transactionId is required
        propertyAssert(_transactionId, "transactionId", "ru.lorveren.moretv.purchase_api.models.Payment")

        // If transactionId was never read, the !! below throws; paymentUrl passes through even
        // when null.
        return Payment(
            transactionId = _transactionId!!,
            paymentUrl = _paymentUrl
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Payment) {
        // transactionId goes through the plain writer and paymentUrl through the null-tolerant
        // one, matching which field is nullable.
        writer.iterateObject(
            sequenceOf(
                objectProperty("transactionId", instance.transactionId)    { IntKodable.writeValue(this, instance.transactionId) },
                objectProperty("paymentUrl", instance.paymentUrl)    { StringKodable.writeValueOrNull(this, instance.paymentUrl) }
            )
        )
    }
}
