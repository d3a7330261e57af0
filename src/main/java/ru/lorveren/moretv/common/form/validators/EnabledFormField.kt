/*
 * Extends FormField with an isFieldEnable flag that can be read and set.
 */
package ru.lorveren.moretv.common.form.validators

interface EnabledFormField : FormField {
    var isFieldEnable: Boolean
}
