/*
 * Checks one form field as a password: a missing, non-String or blank value, or a length outside 6
 * to 70, adds one message for the field to fieldsErrors and returns false.
 */
package ru.lorveren.moretv.core_ui_mobile.form

class PasswordFieldValidator(
    field: FormField
) : SingleFieldValidator(field) {
    override fun doValidate(): Boolean {
        // A non-String value becomes null here, so it is reported as a required-field error.
        val value = field.value as? String
        return when {
            value.isNullOrBlank() -> {
                fieldsErrors.add(field to "Поле обязательно для заполнения")
                false
            }
            // Length counts UTF-16 chars and the limits are inclusive: 5 chars fails here, 6 and
            // 70 pass, and 71 fails at the next branch.
            value.length < 6 -> {
                fieldsErrors.add(field to "Пароль не может быть короче 6 символов")
                false
            }
            value.length > 70 -> {
                fieldsErrors.add(field to "Пароль не может быть длиннее 70 символов")
                false
            }
            else -> true
        }
    }
}
