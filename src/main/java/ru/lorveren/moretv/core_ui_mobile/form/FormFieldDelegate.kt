/*
 * Defines callbacks a field sends about value changes, focus, visibility and return. Each defaults
 * to a no-op, so implementers override only what they need.
 */
package ru.lorveren.moretv.core_ui_mobile.form

interface FormFieldDelegate {
    fun formFieldValueIsChanging(field: FormField, value: Any?) {}
    fun formFieldValueDidChanged(field: FormField, value: Any?) {}
    fun formFieldBlur(field: FormField) {}
    fun formFieldFocus(field: FormField) {}
    fun formFieldVisibilityChanged(field: FormField) {}
    fun formFieldShouldReturn(field: FormField, value: Any?) {}
}
