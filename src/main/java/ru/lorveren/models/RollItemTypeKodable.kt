/*
 * Converts RollItemType to and from a JSON string holding the enum constant's name. An unknown
 * name makes valueOf throw while reading.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object RollItemTypeKodable : IKodable<RollItemType> {
	override fun readValue(reader: JsonReader): RollItemType = RollItemType.valueOf(reader.readString())

	override fun writeValue(writer: JsonWriter, instance: RollItemType) {
		writer.writeString(instance.name)
	}

}
