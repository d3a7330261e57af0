/*
 * Builds popup descriptions for the payment flow as extensions on Context, so every title,
 * description and button label is resolved through that context's string resources. Each function
 * returns a PopupData with an icon, a title, a description and one positive and one negative
 * button whose handlers only invoke the caller's lambdas. Showing the popup is left to the caller.
 */
package ru.lorveren.moretv.modules.payment

import android.content.Context
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.types.PopupButtonTypes
import ru.lorveren.moretv.common.ui.popup.PopupData
import ru.lorveren.moretv.common.ui.popup.PopupDataButton

/**
 * Offers a subscription purchase when no trial is available, and priceString is passed as the
 * format argument of the no-trial message.
 */
fun Context.createNoTrialDialog(priceString: String?, positiveAction: () -> Unit, negativeAction: () -> Unit) =
    PopupData(
        icon = R.drawable.ic_sad,
        title = getString(R.string.tv_whoops),
        description = getString(R.string.tv_no_trial, priceString),
        buttons = arrayOf(
            PopupDataButton(
                getString(R.string.button_buy_subscription),
                PopupButtonTypes.POSITIVE
            ) { positiveAction.invoke() },
            PopupDataButton(
                getString(R.string.button_close),
                PopupButtonTypes.NEGATIVE
            ) { negativeAction.invoke() },
        )
    )

/**
 * The processing fragment shows this when preparing a card payment fails, wiring the positive
 * button to start a new payment and the negative one to an empty lambda.
 */
fun Context.createMapErrorDialog(positiveAction: () -> Unit, negativeAction: () -> Unit) =
    PopupData(
        icon = R.drawable.ic_warning,
        title = getString(R.string.tv_oops),
        description = getString(R.string.tv_card_not_processed),
        buttons = arrayOf(
            PopupDataButton(
                getString(R.string.button_retry_buy),
                PopupButtonTypes.POSITIVE
            ) { positiveAction.invoke() },
            PopupDataButton(
                getString(R.string.button_back),
                PopupButtonTypes.NEGATIVE
            ) { negativeAction.invoke() },
        )
    )
