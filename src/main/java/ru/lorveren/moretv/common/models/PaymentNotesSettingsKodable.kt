/*
 * Reads PaymentNotesSettings from a JSON object, delegating both problem objects to
 * NotesProblemKodable and skipping unknown keys.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object PaymentNotesSettingsKodable : IKodable<PaymentNotesSettings> {
	override fun readValue(reader: JsonReader): PaymentNotesSettings {
		var enabled: Boolean? = null
		var paymentProblem: NotesProblem? = null
		var recurrentProblem: NotesProblem? = null
		reader.iterateObject {
			when (it) {
				"enabled" -> enabled = BooleanKodable.readValueOrNull(reader)
				"paymentProblem" -> paymentProblem = NotesProblemKodable.readValueOrNull(reader)
				"recurrentProblem" -> recurrentProblem = NotesProblemKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		// enabled is required here even though the constructor defaults it to false: a missing or
		// null "enabled" makes the read fail rather than fall back. Absent problem objects just
		// stay null.
		propertyAssert(enabled, "enabled", "ru.lorveren.moretv.common.models.PaymentNotesSettings")
		return PaymentNotesSettings(enabled!!, paymentProblem, recurrentProblem)
	}
}
