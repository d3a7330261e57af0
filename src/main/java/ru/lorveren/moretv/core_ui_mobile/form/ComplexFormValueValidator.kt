/*
 * Runs every child validator in order and collects all of their field errors. It is valid only
 * when no child is invalid, and an empty array is valid.
 */
package ru.lorveren.moretv.core_ui_mobile.form

class ComplexFormValueValidator(private val validators: Array<FormFieldValidator>) : FormFieldValidator() {

    override fun doValidate(): Boolean {
        validators.forEach { validator ->
            validator.validate()
            fieldsErrors.addAll(validator.fieldsErrors)
        }
        return validators.firstOrNull { !it.isValid }?.isValid ?: true
    }
}
