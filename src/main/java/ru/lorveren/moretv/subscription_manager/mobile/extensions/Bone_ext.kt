/*
 * Turns a subscription-update error code into a popup shown from this Bone. Three `when` blocks
 * pick an icon, a title and a message by code. The strings are resolved through the given Context,
 * and the popup is passed to `show` with one close button whose click handler does nothing.
 */
package ru.lorveren.moretv.subscription_manager.mobile.extensions

import android.content.Context

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.core_ui_bone_mobile.show
import ru.lorveren.moretv.subscription_manager.mobile.R

internal fun Bone.showSubscriptionUpdateError(context: Context, errorCode: Int) {
    // Codes 404 and 400 get the sad-screen icon. Code 0 and any other code get the warning sign,
    // so the 0 branch gives the same result as else.
    val imageResId = when (errorCode) {
        404 -> R.drawable.ic_sad_screen
        400 -> R.drawable.ic_sad_screen
        0 -> R.drawable.ic_warning_sign
        else -> R.drawable.ic_warning_sign
    }
    // Only code 0 gets the network title. 404, 400 and any other code share the auto-renewal error
    // title.
    val titleResId = when (errorCode) {
        404 -> R.string.error_enable_auto_renewing_title
        400 -> R.string.error_enable_auto_renewing_title
        0 -> R.string.error_enable_auto_renewing_network_title
        else -> R.string.error_enable_auto_renewing_title
    }
    // 404, 400 and 0 each have their own text. Any other code, e.g. 500, falls to the
    // unknown-error message.
    val messageResId = when (errorCode) {
        404 -> R.string.error_404_enable_auto_renewing_text
        400 -> R.string.error_400_enable_auto_renewing_text
        0 -> R.string.error_message_network
        else -> R.string.error_message_unknown
    }
    show(
            PopupData(
                    icon = imageResId,
                    title = context.getString(titleResId),
                    description = context.getString(messageResId),
                    buttons = *arrayOf(
                            PopupDataButton(
                                    context.getString(R.string.button_close),
                                    PopupButtonTypes.NEGATIVE
                            ) {

                            }
                    )
            ), this
    )
}
