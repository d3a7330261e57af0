/*
 * Adds a mutable enabled flag to a form field.
 */
package ru.lorveren.moretv.core_ui_mobile.form

interface EnabledFormField : FormField {
    var isFieldEnable: Boolean
}
