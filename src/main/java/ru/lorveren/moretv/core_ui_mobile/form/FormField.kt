/*
 * Defines the contract for one form input: an id, a value, an error text, an optional validator
 * and delegate listeners.
 */
package ru.lorveren.moretv.core_ui_mobile.form

import ru.lorveren.moretv.core_base.MulticastDelegate

interface FormField {
    val fieldId: Int
    var validator: FormFieldValidator?
    val multicast: MulticastDelegate<FormFieldDelegate>
    var value: Any?
    var error: String?

    fun clearAllFocus(){

    }
}
