/*
 * Shows an error message in one of three ways, chosen by the runtime type of the alert: a popup
 * bone pushed onto the current activity's bone, a short snackbar anchored to a view the alert
 * supplies, or a long toast. The context is resolved from the global Kodein container on every
 * call. The popup path also needs that context's activity to be a BoneSibling.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.states

import android.content.Context
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton

class AlertViewerImpl : AlertViewer {

    override fun show(
        type: ExceptionAlertType,
        message: String,
        title: String?
    ) {
        // Application context registered in the global container under the App tag
        val context: Context = Kodein.global.direct.dkodein.Instance(
            TT(object : TypeReference<Context>() {}),
            App
        )
        if (type is ExceptionAlertType.Alert) {

            // An alert without buttons still gets a single dismiss button
            if (type.buttons.isEmpty()) {
                // This writes back into type.buttons, so the alert object itself keeps the OK
                // button after this call.
                type.buttons = arrayOf(PopupDataButton(
                    "OK",
                    PopupButtonTypes.NEGATIVE
                ) {})
            }

            // If the activity is not a BoneSibling, the alert is dropped with nothing shown.
            val activity = context.activity() as? BoneSibling<*> ?: return
            // A null title falls back to a fixed default heading, and the button array is spread
            // into the vararg parameter.
            activity.bone.show(
                PopupBone(
                    PopupData(
                        icon = null,
                        title = title ?: "Ошибка",
                        description = message,
                        buttons = *type.buttons
                    )
                )
            )
        } else if (type is ExceptionAlertType.Snack) {
            // The snackbar is anchored to the view the Snack alert carries, not to the resolved
            // context.
            Snackbar.make(type.holder, message, Snackbar.LENGTH_SHORT).show()
        } else if (type is ExceptionAlertType.Toast) {
            // Any other alert type falls through all branches and shows nothing.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }


}
