/*
 * Form field event callbacks; each has an empty default body, so an implementer overrides only the
 * events it handles.
 */
package ru.lorveren.moretv.common.form.validators

interface FormFieldDelegate {
    fun formFieldFocus(field: FormField) {}
    fun formFieldBlur(field: FormField) {}
    fun formFieldShouldReturn(field: FormField, value: Any?) {}
    fun formFieldValueIsChanging(field: FormField, value: Any?) {}
    fun formFieldValueDidChanged(field: FormField, value: Any?) {}
    fun formFieldVisibilityChanged(field: FormField) {}
}
