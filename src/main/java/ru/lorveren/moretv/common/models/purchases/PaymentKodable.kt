/*
 * Converts Payment to and from JSON through the Kodable reader and writer. Reading walks the
 * object's keys, keeps transactionId and paymentUrl, and skips everything else. It then requires
 * transactionId before building the Payment. Writing emits both properties in one object.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentKodable : IKodable<Payment> {
    override fun readValue(reader: JsonReader): Payment {
        var transactionId: Int? = null
        var paymentUrl: String? = null
        // Each key is handled once as the reader iterates, and skipValue consumes unknown values
        // so the next key is read in position.
        reader.iterateObject {
            when (it) {
                "transactionId" -> transactionId = IntKodable.readValueOrNull(reader)
                "paymentUrl" -> paymentUrl = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A missing or null transactionId fails here instead of yielding a Payment, while
        // paymentUrl may stay null.
        propertyAssert(transactionId, "transactionId", "ru.lorveren.moretv.common.models.purchases.Payment")
        return Payment(transactionId!!, paymentUrl)
    }

    override fun writeValue(writer: JsonWriter, instance: Payment) {
        writer.iterateObject(sequenceOf(
                objectProperty("transactionId", instance.transactionId) {
                    IntKodable.writeValue(this, instance.transactionId)
                },
                objectProperty("paymentUrl", instance.paymentUrl) {
                    StringKodable.writeValueOrNull(this, instance.paymentUrl)
                }
        ))
    }
}
