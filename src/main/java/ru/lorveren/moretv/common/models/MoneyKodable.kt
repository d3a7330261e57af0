/*
 * Converts Money to and from a JSON object with "ammount" and "currency" keys. readValue requires
 * both keys; writeValue emits them in that same order, so its output reads back.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object MoneyKodable : IKodable<Money> {
	override fun readValue(reader: JsonReader): Money {
		var ammount: Double? = null
		var currency: String? = null
		// Keys other than the two are skipped, and a repeated key overwrites the earlier value.
		reader.iterateObject {
			when (it) {
				"ammount" -> ammount = DoubleKodable.readValueOrNull(reader)
				"currency" -> currency = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		propertyAssert(ammount, "ammount", "ru.lorveren.moretv.common.models.Money")
		propertyAssert(currency, "currency", "ru.lorveren.moretv.common.models.Money")
		// A missing or null key leaves its variable null, so at the latest the !! here throws
		// instead of building a partial Money.
		return Money(ammount!!, currency!!)
	}

	override fun writeValue(writer: JsonWriter, instance: Money) {
		writer.iterateObject(sequenceOf(
			objectProperty("ammount", instance.ammount) { DoubleKodable.writeValue(this, instance.ammount) },
			objectProperty("currency", instance.currency) { StringKodable.writeValue(this, instance.currency) }
		))
	}
}
