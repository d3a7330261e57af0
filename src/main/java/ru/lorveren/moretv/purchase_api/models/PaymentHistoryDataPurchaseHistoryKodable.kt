/*
 * Converts one purchase record to and from a JSON object with camelCase keys productId,
 * purchaseToken and purchaseTime, the last read and written as a Long. readValue fills three
 * nullable locals while walking the object, then insists on all of them. writeValue emits the keys
 * in that same order. The object keeps no state between calls.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentHistoryDataPurchaseHistoryKodable : IKodable<PaymentHistory.Data.PurchaseHistory> {
    override fun readValue(reader: JsonReader): PaymentHistory.Data.PurchaseHistory {
        var productId: String? = null
        var purchaseToken: String? = null
        var purchaseTime: Long? = null
    
    
        // For example, {"purchaseTime":5,"productId":"a","x":1,"purchaseToken":"t"} skips x and
        // yields PurchaseHistory("a","t",5). Key order does not matter, and a repeated key keeps
        // its last value.
        reader.iterateObject { prop ->
            when(prop) {
                "productId" -> productId = StringKodable.readValueOrNull(reader)
                "purchaseToken" -> purchaseToken = StringKodable.readValueOrNull(reader)
                "purchaseTime" -> purchaseTime = LongKodable.readValueOrNull(reader)
    
                else -> reader.skipValue()
            }
        }

        // Missing any of the three keys prevents construction. Each assert receives the key and
        // class names, and the !! unwraps below throw regardless.
        propertyAssert(productId,"productId", "ru.lorveren.moretv.purchase_api.models.PaymentHistory.Data.PurchaseHistory")
        propertyAssert(purchaseToken,"purchaseToken", "ru.lorveren.moretv.purchase_api.models.PaymentHistory.Data.PurchaseHistory")
        propertyAssert(purchaseTime,"purchaseTime", "ru.lorveren.moretv.purchase_api.models.PaymentHistory.Data.PurchaseHistory")

        return PaymentHistory.Data.PurchaseHistory(
                productId = productId!!,
                purchaseToken = purchaseToken!!,
                purchaseTime = purchaseTime!!)
    }

    /**
     * Each objectProperty pairs a key with a lambda that writes the value using the JsonWriter as
     * receiver.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentHistory.Data.PurchaseHistory) {
        writer.iterateObject(sequenceOf(
                objectProperty("productId", instance.productId) { StringKodable.writeValue(this, instance.productId) },
                objectProperty("purchaseToken", instance.purchaseToken) { StringKodable.writeValue(this, instance.purchaseToken) },
                objectProperty("purchaseTime", instance.purchaseTime) { LongKodable.writeValue(this, instance.purchaseTime) }
        ))
    }
}
