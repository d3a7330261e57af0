/*
 * Shows a message in one of three forms chosen by the ExceptionAlertType subtype: a popup bone on
 * the current activity's bone, a long Snackbar on the type's holder view, or a long Toast. The
 * Context comes from the global Kodein container under the App tag, so that binding must exist
 * before show is called.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.ui.popup.PopupBone

class AlertViewerImpl : AlertViewer {
    override fun show(type: ExceptionAlertType, message: String, title: String?) {
        val context: Context = Kodein.global.direct.instance(tag = App)
        when (type) {
            is ExceptionAlertType.Alert -> {
                // An Alert with no buttons gets a single negative "OK" button whose callback does
                // nothing. The array is written back into the type object, so later shows of the
                // same object reuse it.
                if (type.buttons.isEmpty()) {
                    type.buttons = arrayOf(
                        PopupDataButton(
                            title = "OK",
                            type = PopupButtonTypes.NEGATIVE,
                            actionCallback = {  }
                        )
                    )
                }

                // If the activity is not a BoneSibling, the popup is skipped without notice, after
                // the default button has already been assigned.
                val host = (context.activity() as? BoneSibling<*>)?.bone ?: return
                // A null title falls back to the fixed default title, and the buttons array is
                // spread into PopupData as varargs.
                host.show(
                    PopupBone(
                        PopupData(
                            null,
                            title ?: "Ошибка",
                            message,
                            *type.buttons
                        )
                    )
                )
            }

            is ExceptionAlertType.Snack -> Snackbar.make(type.holder, message, Snackbar.LENGTH_LONG).show()

            is ExceptionAlertType.Toast -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
