/*
 * Converts PaymentHistory.Data to and from a JSON object with the keys application_id and
 * purchase_history, where the array is handled element by element through
 * PaymentHistoryDataPurchaseHistoryKodable.list. readValue collects both fields, then requires
 * them before building; writeValue emits them in that fixed order.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentHistoryDataKodable : IKodable<PaymentHistory.Data> {
    override fun readValue(reader: JsonReader): PaymentHistory.Data {
        var applicationId: String? = null
        var purchaseHistory: List<PaymentHistory.Data.PurchaseHistory>? = null
    
    
        // Keys may come in any order. A repeated key overwrites the earlier value, and an unknown
        // key is skipped so the reader lands on the next key.
        reader.iterateObject { prop ->
            when(prop) {
                "application_id" -> applicationId = StringKodable.readValueOrNull(reader)
                "purchase_history" -> purchaseHistory = PaymentHistoryDataPurchaseHistoryKodable.list.readValueOrNull(reader)
    
                else -> reader.skipValue()
            }
        }

        // An absent key leaves its variable null, so no Data is built without both fields, because
        // the !! below throws even if the asserts pass.
        propertyAssert(applicationId,"application_id", "ru.lorveren.moretv.purchase_api.models.PaymentHistory.Data")
        propertyAssert(purchaseHistory,"purchase_history", "ru.lorveren.moretv.purchase_api.models.PaymentHistory.Data")

        return PaymentHistory.Data(
                application_id = applicationId!!,
                purchase_history = purchaseHistory!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentHistory.Data) {
        writer.iterateObject(sequenceOf(
                objectProperty("application_id", instance.application_id) { StringKodable.writeValue(this, instance.application_id) },
                objectProperty("purchase_history", instance.purchase_history) { PaymentHistoryDataPurchaseHistoryKodable.list.writeValue(this, instance.purchase_history) }
        ))
    }
}
