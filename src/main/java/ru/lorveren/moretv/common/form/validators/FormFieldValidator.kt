/*
 * Base class for validators: validate clears earlier errors, then stores the result of doValidate
 * in isValid.
 */
package ru.lorveren.moretv.common.form.validators

abstract class FormFieldValidator {

	/**
	 * Stays false until validate has run.
	 */
	var isValid: Boolean = false
		private set
	val fieldsErrors = ArrayList<Pair<FormField, String>>()

	fun validate() {
		fieldsErrors.clear()
		isValid = doValidate()
	}

	abstract fun doValidate(): Boolean
}
