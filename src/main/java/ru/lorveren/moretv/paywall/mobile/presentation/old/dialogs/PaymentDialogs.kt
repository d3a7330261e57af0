/*
 * Builds the popup data shown when a trial purchase is not available. The popup has an icon, a
 * title, a description that includes the price, and two buttons. Each button passes its tap to a
 * callback supplied by the caller.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.dialogs

import android.content.Context

import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.purchase.themap.R

fun Context.createNoTrialDialog(priceString: String?, positiveAction: () -> Unit, negativeAction: () -> Unit): PopupData {

    // The spread passes the buttons as vararg arguments in this order: buy first, close second.
    return PopupData(
        R.drawable.ic_no_permission_48dp,
        getString(R.string.error_no_access_to_purchase_trial_title),
        getString(R.string.error_no_access_to_purchase_trial_description, priceString),
        *arrayOf(
            PopupDataButton(
                getString(R.string.button_buy_subscription),
                PopupButtonTypes.POSITIVE
            ) {
                // The callback sits inside the button's lambda instead of being called here, so
                // building the popup does not trigger it.
                positiveAction()
            },
            PopupDataButton(
                getString(R.string.button_close),
                PopupButtonTypes.NEGATIVE
            ) {
                negativeAction()
            }
        )
    )

}
