/*
 * Converts the top-level payment history JSON object, which wraps one required "data" field. Both
 * directions hand that field's contents to PaymentHistoryDataKodable.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentHistoryKodable : IKodable<PaymentHistory> {
	override fun readValue(reader: JsonReader): PaymentHistory {
		var data: PaymentHistory.Data? = null
		
		// Only "data" is read, and any other key's value is skipped. A second "data" key replaces
		// the first.
		reader.iterateObject { key ->
			when (key) {
				"data" -> data = PaymentHistoryDataKodable.readValueOrNull(reader)
				
				else -> reader.skipValue()
			}
		}
		
		// A missing "data" key leaves the local null, so this check guards the non-null assertion
		// on the next line.
		propertyAssert(data, "data", "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory")
		
		return PaymentHistory(data = data!!)
	}
	
	override fun writeValue(writer: JsonWriter, instance: PaymentHistory) {
		writer.iterateObject(
			sequenceOf(
				objectProperty("data", instance.data) { PaymentHistoryDataKodable.writeValue(this, instance.data) }
			)
		)
	}
	
}
