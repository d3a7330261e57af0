/*
 * Declares one method that shows an alert of a given type, with a message and an optional title.
 */
package ru.lorveren.moretv.common.ui.popup

import ru.lorveren.moretv.common.extensions.ExceptionAlertType

interface AlertViewer {
    fun show(
            type: ExceptionAlertType,
            message: String,
            title: String?
    )
}
