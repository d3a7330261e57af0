/*
 * Runs every wrapped validator in order and gathers all their field errors into this validator's
 * own list.
 */
package ru.lorveren.moretv.common.form.validators

class ComplexFormValueValidator(private vararg val validators: FormFieldValidator) : FormFieldValidator() {

	override fun doValidate(): Boolean {
		for (validator in validators) {
			validator.validate()
			fieldsErrors.addAll(validator.fieldsErrors)
		}
		// Gives false if any validator failed, otherwise true, which includes the case where none
		// were given.
		return validators.find { !it.isValid }?.isValid ?: true
	}
}
