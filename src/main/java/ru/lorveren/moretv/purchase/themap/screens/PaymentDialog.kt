/*
 * Builds the popup shown when the map payment has a problem, with a retry button and a back button
 * wired to the caller's lambdas.
 */
package ru.lorveren.moretv.purchase.themap.screens

import android.content.Context
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.purchase.themap.R

/**
 * Strings are read from this Context when the popup is built, so it holds fixed text. The spread
 * passes both buttons to the vararg buttons parameter, positive first, and each callback calls its
 * lambda only when that button fires.
 */
fun Context.createMapErrorDialog(positiveAction: () -> Unit, negativeAction: () -> Unit) = PopupData(
    icon = R.drawable.ic_warning_sign_48dp,
    title = getString(R.string.error_problem_with_map_title),
    description = getString(R.string.error_problem_with_map_description),
    buttons = *arrayOf(
        PopupDataButton(
            title = getString(R.string.button_retry_buy),
            type = PopupButtonTypes.POSITIVE,
            actionCallback = { positiveAction() }
        ),
        PopupDataButton(
            title = getString(R.string.button_back),
            type = PopupButtonTypes.NEGATIVE,
            actionCallback = { negativeAction() }
        ))
)
