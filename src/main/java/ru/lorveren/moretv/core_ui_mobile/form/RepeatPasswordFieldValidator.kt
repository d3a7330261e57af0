/*
 * Validates the repeat-password field against the password field and attaches every message to the
 * repeat field. It re-checks the password's own length limits before comparing the two values for
 * equality.
 */
package ru.lorveren.moretv.core_ui_mobile.form

class RepeatPasswordFieldValidator(
    private val passwordField: FormField,
    private val repeatPasswordField: FormField
) : SingleFieldValidator(repeatPasswordField) {
    override fun doValidate(): Boolean {
        val value = passwordField.value as? String
        val repeatValue = repeatPasswordField.value as? String
        when {
            // The required message is recorded only when both values are blank. A blank password
            // with a filled repeat falls through to the length check, so "" against "abc" records
            // the too-short message.
            value.isNullOrBlank() && repeatValue.isNullOrBlank() -> {
                fieldsErrors.add(field to "Поле обязательно для заполнения")
                return false
            }
            // When just one value is null or not a String, false is returned without adding a
            // message.
            value == null -> return false
            repeatValue == null -> return false
            // Lengths come from the password, not the repeat value, yet the message goes on the
            // repeat field.
            value.length < 6 -> {
                fieldsErrors.add(repeatPasswordField to "Пароль не может быть короче 6 символов")
                return false
            }
            value.length > 70 -> {
                fieldsErrors.add(repeatPasswordField to "Пароль не может быть длиннее 70 символов")
                return false
            }
            // This is reached only with a 6 to 70 character password, and the comparison is exact
            // and case-sensitive.
            value != repeatValue -> {
                fieldsErrors.add(repeatPasswordField to "Пароли не совпадают")
                return false
            }
        }
        return true
    }

}
