/*
 * Reads a SirenAdItem from a JSON object, taking only the "type" and "item" members and skipping
 * the rest. A member that is absent leaves its field null.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object SirenAdItemKodable : IKodable<SirenAdItem> {
	override fun readValue(reader: JsonReader): SirenAdItem {
		var item: String? = null
		var type: RollItemType? = null

		reader.iterateObject { name ->
			when (name) {
				"type" -> type = RollItemTypeKodable.readValueOrNull(reader)
				"item" -> item = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}

		return SirenAdItem(item, type)
	}
}
