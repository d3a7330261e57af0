/*
 * Reads a JSON object into a Placeholder by collecting each number or string member as text under
 * its member name. Members of any other JSON type are skipped.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonEntity
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object PlaceholderKodable : IKodable<Placeholder> {
	override fun readValue(reader: JsonReader): Placeholder {
		val map = mutableMapOf<String, String>()

		reader.iterateObject { name ->
			when (nextType()) {
				// Numbers are stored as the string form of the value readNumber returns.
				JsonEntity.number -> map[name] = "${readNumber()}"
				JsonEntity.string -> map[name] = readString()
				else -> skipValue()
			}
		}

		return Placeholder(map)
	}

	override fun writeValue(writer: JsonWriter, instance: Placeholder) {
	}
}
