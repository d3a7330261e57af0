/*
 * Checks that a password field holds a non-blank string of 6 to 70 characters, and records one
 * message for the first rule it breaks.
 */
package ru.lorveren.moretv.common.form.validators

class PasswordFieldValidator(field: FormField) : SingleFieldValidator(field) {

	override fun doValidate(): Boolean {
		// A value that is not a String becomes null and is treated as missing.
		val value = field.value as? String
		when {
			value.isNullOrBlank() -> fieldsErrors += field to "Поле обязательно для заполнения"
			value.length < 6 -> fieldsErrors += field to "Пароль не может быть короче 6 символов"
			value.length > 70 -> fieldsErrors += field to "Пароль не может быть длиннее 70 символов"
			else -> return true
		}
		return false
	}
}
