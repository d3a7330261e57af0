/*
 * Base for validators that check one FormField, exposed to subclasses as field.
 */
package ru.lorveren.moretv.core_ui_mobile.form

abstract class SingleFieldValidator(
    protected val field: FormField,
) : FormFieldValidator()
