/*
 * Checks that a field holds a string matching Android's email address pattern; a value that is not
 * a String gets the required-field message instead.
 */
package ru.lorveren.moretv.common.form.validators

import android.util.Patterns

internal class StringIsEmailValidator(field: FormField) : SingleFieldValidator(field) {

	override fun doValidate(): Boolean {
		val itemValue = field.value as? String
		if (itemValue == null) {
			fieldsErrors += field to "Это поле обязательное"
			return false
		}
		return if (!Patterns.EMAIL_ADDRESS.matcher(itemValue).matches() || itemValue.isEmpty()) {
			fieldsErrors += field to "Неправильный адрес электронной почты"
			false
		} else true
	}
}
