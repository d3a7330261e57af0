/*
 * Checks the confirmation field against the password field: the password must be 6 to 70
 * characters and both values must match, with errors placed on the confirmation field.
 */
package ru.lorveren.moretv.common.form.validators

class RepeatPasswordFieldValidator(
	private val passwordField: FormField,
	private val repeatPasswordField: FormField
) : SingleFieldValidator(repeatPasswordField) {

	override fun doValidate(): Boolean {
		// The required message appears only when both fields are blank; if just one is blank, the
		// later checks handle it.
		if ((passwordField.value as? String).isNullOrBlank() &&
			(repeatPasswordField.value as? String).isNullOrBlank()
			) {
			fieldsErrors += field to "Поле обязательно для заполнения"
			return false
		}

		// A value that is not a String in either field fails without recording any message.
		val password = passwordField.value as? String ?: return false
		val repeatPassword = repeatPasswordField.value as? String ?: return false
		when {
			password.length < 6 -> fieldsErrors += repeatPasswordField to "Пароль не может быть короче 6 символов"
			password.length > 70 -> fieldsErrors += repeatPasswordField to "Пароль не может быть длиннее 70 символов"
			// For example, abcdef and abcdeg pass the length checks but fail here.
			password != repeatPassword -> fieldsErrors += repeatPasswordField to "Пароли не совпадают"
			else -> return true
		}
		return false
	}
}
