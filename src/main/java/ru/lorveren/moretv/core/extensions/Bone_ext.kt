/*
 * Shows a popup with a single close button after enabling auto-renewal fails. The title, message
 * and icon are picked from the error code, starting from generic defaults that only some codes
 * override.
 */
package ru.lorveren.moretv.core.extensions

import android.content.Context
import com.elbenia.mobile.R
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.ui.popup.show

fun Bone.showSubscriptionUpdateError(context: Context, errorCode: Int) {

    var title = R.string.error_enable_auto_renewing_title
    var message = R.string.error_message_unknown
    var drawable = R.drawable.ic_warning_sign

    // Code 0 is treated as a network failure: its title and message change, but the warning icon
    // stays. Any other unlisted code, such as 500, keeps the generic title, the unknown-error
    // message and the warning icon.
    when (errorCode) {
        0 -> {
            title = R.string.error_enable_auto_renewing_network_title
            message = R.string.error_message_network
        }
        // For 400 and 404 the generic title stays, while the message and the sad-screen icon
        // change.
        400 -> {
            message = R.string.error_400_enable_auto_renewing_text
            drawable = R.drawable.ic_sad_screen
        }
        404 -> {
            message = R.string.error_404_enable_auto_renewing_text
            drawable = R.drawable.ic_sad_screen
        }
    }

    PopupData(
        drawable,
        context.getString(title),
        context.getString(message),
        *arrayOf(
            PopupDataButton(
                context.getString(R.string.button_close),
                PopupButtonTypes.NEGATIVE
            ) {}
        )
    ).show(this)
}
