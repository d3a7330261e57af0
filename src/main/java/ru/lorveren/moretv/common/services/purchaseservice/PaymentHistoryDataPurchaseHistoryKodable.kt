/*
 * Converts a purchase-history record to and from a JSON object with three required fields:
 * productId and purchaseToken as strings, and purchaseTime as a long. Reading collects each field
 * into a nullable local, checks that all three were set, then builds the record. Writing emits the
 * same three keys through the library's object writer.
 */
package ru.lorveren.moretv.common.services.purchaseservice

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
		// Each local starts as null, so a key missing from the JSON leaves it null and the checks
		// after the loop catch it.
		var productId: String? = null
		var purchaseToken: String? = null
		var purchaseTime: Long? = null
		
		// Keys can arrive in any order. A repeated key overwrites the earlier value, and unknown
		// keys have their values skipped so the reader stays aligned on the next key.
		reader.iterateObject { key ->
			when (key) {
				"productId" -> productId = StringKodable.readValueOrNull(reader)
				"purchaseToken" -> purchaseToken = StringKodable.readValueOrNull(reader)
				"purchaseTime" -> purchaseTime = LongKodable.readValueOrNull(reader)
				
				else -> reader.skipValue()
			}
		}
		
		// The non-null assertions in the constructor call below rely on these three checks having
		// passed.
		propertyAssert(productId, "productId", "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory.Data.PurchaseHistory")
		propertyAssert(purchaseToken, "purchaseToken", "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory.Data.PurchaseHistory")
		propertyAssert(purchaseTime, "purchaseTime", "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory.Data.PurchaseHistory")
		
		return PaymentHistory.Data.PurchaseHistory(productId = productId!!, purchaseToken = purchaseToken!!, purchaseTime = purchaseTime!!)
	}
	
	/**
	 * Keys are always written in the fixed order productId, purchaseToken, purchaseTime.
	 */
	override fun writeValue(writer: JsonWriter, instance: PaymentHistory.Data.PurchaseHistory) {
		writer.iterateObject(
			sequenceOf(
				objectProperty("productId", instance.productId) { StringKodable.writeValue(this, instance.productId) },
				objectProperty("purchaseToken", instance.purchaseToken) { StringKodable.writeValue(this, instance.purchaseToken) },
				objectProperty("purchaseTime", instance.purchaseTime) { LongKodable.writeValue(this, instance.purchaseTime) }
			)
		)
	}
	
}
