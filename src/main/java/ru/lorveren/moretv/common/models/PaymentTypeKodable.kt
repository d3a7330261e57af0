/*
 * Encodes PaymentType as a JSON string holding the constant's name, never the toString label.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object PaymentTypeKodable : IKodable<PaymentType> {

	override fun readValue(reader: JsonReader): PaymentType {
		// Unknown or malformed values fall back to Undefined
		return try {
			PaymentType.valueOf(reader.readString())
		} catch (e: Exception) {
			PaymentType.Undefined
		}
	}

	override fun writeValue(writer: JsonWriter, instance: PaymentType) {
		// name is used rather than toString, so a written value reads back through valueOf to the
		// same constant, including "Undefined".
		writer.writeString(instance.name)
	}
}
