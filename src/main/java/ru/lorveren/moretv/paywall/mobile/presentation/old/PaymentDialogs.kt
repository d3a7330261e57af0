/*
 * Builds the popup shown when a trial purchase is refused, which offers buying a subscription
 * instead of the trial.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old

import android.content.Context
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.purchase.themap.R

/**
 * The price string is inserted into the description's format string, and a null price is passed to
 * getString as it is. Each button wraps the matching callback in its own lambda, so the positive
 * button runs positiveAction and the negative button runs negativeAction.
 */
fun Context.createNoTrialDialog(priceString: String?, positiveAction: () -> Unit, negativeAction: () -> Unit): PopupData {
    return PopupData(
        icon = R.drawable.ic_no_permission_48dp,
        title = getString(R.string.error_no_access_to_purchase_trial_title),
        description = getString(R.string.error_no_access_to_purchase_trial_description, priceString),
        buttons = arrayOf(
            PopupDataButton(getString(R.string.button_buy_subscription), PopupButtonTypes.POSITIVE) { positiveAction() },
            PopupDataButton(getString(R.string.button_close), PopupButtonTypes.NEGATIVE) { negativeAction() }
        )
    )
}
