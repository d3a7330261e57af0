/*
 * Checks that a field's text is present and that its length lies within an inclusive range, adding
 * exactly one error when it does not.
 */
package ru.lorveren.moretv.core_ui_mobile.form

import ru.lorveren.moretv.core_base.extensions.pluralize

class LengthFieldValidator(field: FormField, private val minLength: Int, private val maxLength: Int) :
    SingleFieldValidator(field) {
    override fun doValidate(): Boolean {
        // Values that are not strings become null and are reported as a required-field error.
        val value = field.value as? String
        if (value == null || value.isEmpty()) {
            this.fieldsErrors.add(field to "Это поле обязательное")
        } else if (value.count() < minLength || value.count() > maxLength) {
            // The word form follows the minimum length.
            this.fieldsErrors.add(field to "Минимум $minLength ${symbolsString(minLength)}, максимум $maxLength")
        } else {
            // Reached only for lengths from minLength to maxLength inclusive, so with 3 and 10
            // both a 3-character and a 10-character text pass.
            return true
        }
        return false
    }

    private fun symbolsString(count: Int): String {
        return count.pluralize("символ", "символа", "символов")
    }
}
