/*
 * Decodes a JSON object into an UfcShowConfig by reading keys one by one, keeping the string under
 * "name" and the boolean under "value".
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object UfcShowConfigKodable : IKodable<UfcShowConfig> {
	override fun readValue(reader: JsonReader): UfcShowConfig {
		var name: String? = null
		var value: Boolean? = null
		// Keys other than the two are skipped so the reader moves on to the next key; a repeated
		// key overwrites the earlier value.
		reader.iterateObject {
			when (it) {
				"name" -> name = readValueOrNull(StringKodable, reader)
				"value" -> value = readValueOrNull(BooleanKodable, reader)
				else -> reader.skipValue()
			}
		}
		// Both fields are required: a missing key or an explicit null leaves the variable null,
		// and the !! below throws in that case.
		propertyAssert(name, "name", UfcShowConfig::class.java.name)
		propertyAssert(value, "value", UfcShowConfig::class.java.name)
		return UfcShowConfig(
					name!!,
					value!!
				)
	}
}
