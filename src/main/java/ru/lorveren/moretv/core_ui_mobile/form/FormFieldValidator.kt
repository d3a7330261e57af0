/*
 * Base validator. validate clears the earlier errors and then stores the result of the subclass
 * check, and isValid stays false until validate is first called.
 */
package ru.lorveren.moretv.core_ui_mobile.form

abstract class FormFieldValidator {
    abstract fun doValidate(): Boolean

    var isValid: Boolean = false
        private set

    val fieldsErrors: ArrayList<Pair<FormField, String>> = arrayListOf()

    fun validate() {
        fieldsErrors.clear()
        isValid = doValidate()
    }

    fun errorsFor(field: FormField): List<String> {
        return this.fieldsErrors.filter { it.first == field }.map { it.second }
    }
}
