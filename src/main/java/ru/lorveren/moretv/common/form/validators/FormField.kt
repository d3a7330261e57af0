/*
 * Contract for a form input: an id, a mutable value and a way to show an error.
 */
package ru.lorveren.moretv.common.form.validators

interface FormField {
	val fieldId: Int
	var value: Any?
	fun setError(error: String?)
}
