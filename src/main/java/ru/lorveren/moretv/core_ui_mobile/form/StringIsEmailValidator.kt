/*
 * Checks that a field holds a String matching Android's Patterns.EMAIL_ADDRESS. It records a
 * required message for a null or non-String value and an invalid-address message for anything else
 * that fails.
 */
package ru.lorveren.moretv.core_ui_mobile.form

import android.util.Patterns

class StringIsEmailValidator(
    field: FormField,
) : SingleFieldValidator(field) {
    override fun doValidate(): Boolean {
        val value = field.value as? String
        return if (value == null) {
            fieldsErrors.add(field to "Это поле обязательное")
            false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(value).matches() || value.isEmpty()) {
            fieldsErrors.add(field to "Неправильный адрес электронной почты")
            false
        } else true
    }
}
