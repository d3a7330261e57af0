/*
 * Ties an array of form fields to one combined validator, shows the first error for each visible
 * field, and reads or writes field values by id.
 */
package ru.lorveren.moretv.common.form.validators

import android.view.View

open class Form(
	private val fields: Array<FormField>,
	private val validator: ComplexFormValueValidator?
) {

	fun formValidate(silent: Boolean = false): Boolean {
		// With no validator, the form always counts as valid.
		if (validator == null) return true
		validator.validate()
		return if (!validator.isValid) {
			val errors = validator.fieldsErrors
			if (!silent)
				// Each field must be an Android View or the cast throws; a visible field with no
				// error gets null, which clears its earlier message.
				fields
					.filter { (it as View).visibility == View.VISIBLE }
					.forEach { field ->
						field.setError(errors
								.filter { it.first == field }
								.map { it.second }
								.firstOrNull()
						)
					}
			false
		} else true
	}

	/**
	 * Hidden fields are ignored, so the result is null when no visible field has this id.
	 */
	fun get(id: Int): Any? =
		fields.firstOrNull { it.fieldId == id && (it as View).visibility == View.VISIBLE }?.value

	fun set(value: Any?, id: Int) = fields.filter { it.fieldId == id }.forEach { it.value = value }
}
