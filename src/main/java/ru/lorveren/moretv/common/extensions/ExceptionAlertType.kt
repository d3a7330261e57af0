/*
 * Sealed choice of how an error is shown: a toast, a snackbar on a holder view, or an alert with
 * buttons.
 */
package ru.lorveren.moretv.common.extensions

import android.view.View
import ru.lorveren.moretv.core_ui_bone.PopupDataButton

sealed class ExceptionAlertType {
    object Toast : ExceptionAlertType()
    class Snack(val holder: View) : ExceptionAlertType()
    class Alert(vararg var buttons: PopupDataButton) : ExceptionAlertType()
}
