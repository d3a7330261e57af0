/*
 * Enabled flag with optional payment and recurrent problems; enabled defaults to false.
 */
package ru.lorveren.moretv.common.models

class PaymentNotesSettings(
		val enabled: Boolean = false,
		val paymentProblem: NotesProblem?,
		val recurrentProblem: NotesProblem?
)
