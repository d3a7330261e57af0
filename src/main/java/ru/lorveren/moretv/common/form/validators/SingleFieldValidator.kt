/*
 * Validator tied to a single form field, which subclasses read as field.
 */
package ru.lorveren.moretv.common.form.validators

abstract class SingleFieldValidator(val field: FormField) : FormFieldValidator()
