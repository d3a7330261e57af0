/*
 * Reads NotesProblem from a JSON object and defines readValue only. Every field is optional: a
 * missing or null key leaves it null and unknown keys are skipped. Steps are parsed by the
 * string-list codec, and buttons by ButtonsKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object NotesProblemKodable : IKodable<NotesProblem> {
	override fun readValue(reader: JsonReader): NotesProblem  {
		var title: String? = null
		var description: String? = null
		var steps: List<String>? = null
		var buttons: Buttons? = null
		reader.iterateObject {
			when (it) {
				"title" -> title = StringKodable.readValueOrNull(reader)
				"description" -> description = StringKodable.readValueOrNull(reader)
				"steps" -> steps = StringKodable.list.readValueOrNull(reader)
				"buttons" -> buttons = ButtonsKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		return NotesProblem(title, description, steps, buttons)
	}
}
