/*
 * Draws the long-term promo tariff screen from three view-model flows: the tariff, a loading flag
 * and a restore flag. Tariff content appears only once the tariff flow emits a non-null value. The
 * restored-subscription dialog is drawn over it while the restore flag is true, and taps go back
 * to the view model.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import ru.lorveren.moretv.core_compose.R
import ru.lorveren.moretv.core_compose.components.dialogs.SubscriptionRestoredDialog
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.PromoLongTermTariffViewModel
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens.views.PromoLongTermTariffContent

@Composable
fun PromoLongTermTariffsScreen(
    viewModel: PromoLongTermTariffViewModel
) {
    val showRestoreState by viewModel.showSubscriptionRestoreState.collectAsState(initial = false)
    val tariffState = viewModel.promoLongTariffState.collectAsState(initial = null)
    val loadingState = viewModel.showLoadingState.collectAsState(initial = false)

    // The tariff state starts as null, so nothing is drawn until the first tariff arrives.
    tariffState.value?.let {
        PromoLongTermTariffContent(
            isLoading = loadingState.value,
            promoLongTariff = it,
            onClickBuy = { viewModel.clickBuySubscription() },
            onClickClose = { viewModel.clickClose() }
        )
    }

    if (showRestoreState) {
        val restoreTitle = stringResource(id = R.string.dialog_title_subscription_restored)
        val restoreText = stringResource(id = R.string.dialog_text_subscription_restored)
        val restoreButtonTitle =
            stringResource(id = R.string.dialog_button_subscription_restored).uppercase()

        // Confirming the dialog calls close(), not the clickClose() used by the content's close
        // button.
        SubscriptionRestoredDialog(
            title = restoreTitle,
            text = restoreText,
            positiveButtonText = restoreButtonTitle,
            onClick = { viewModel.close() }
        )
    }
}
