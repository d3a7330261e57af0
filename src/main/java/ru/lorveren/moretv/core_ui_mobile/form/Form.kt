/*
 * Holds fields that are also views, validates them through one compound validator, and reads or
 * writes values by field id. The operator extensions allow indexed access.
 */
package ru.lorveren.moretv.core_ui_mobile.form

import android.view.View

open class Form(val fields: Array<FormField>, private val validator: ComplexFormValueValidator? = null) {

    fun formValidate(silent: Boolean = false): Boolean {
        // A form with no validator always counts as valid.
        val validator = this.validator ?: return true
        validator.validate()
        if (!validator.isValid) {
            val fieldsErrors = validator.fieldsErrors
            if (!silent) {
                // Each field is cast to View. Hidden fields keep their old errors, and each
                // visible field gets its first error, or null, which clears it.
                fields.filter { (it as View).visibility == View.VISIBLE }.forEach { field ->
                    val errors = fieldsErrors.filter { it.first == field }.map { it.second }
                    field.error = errors.firstOrNull()
                }
            }

            return false
        }
        return true
    }

    fun get(id: Int): Any? {
        // Hidden fields read as null. When ids repeat, the first visible match wins.
        return this.fields.firstOrNull { it.fieldId == id && (it as View).visibility == View.VISIBLE }?.value
    }

    fun set(value: Any?, id: Int) {
        // Writes go to every field with the id, whether visible or hidden.
        fields.filter { it.fieldId == id }.forEach { field ->
            field.value = value
        }
    }
}

inline operator fun <reified T> Form.get(id: Int): T {
    return get(id) as T
}

operator fun <T> Form.set(id: Int, value: T) {
    set(value, id)
}
