/*
 * Connects the view model to the screen content by passing only onNewOfferAction as its action
 * callback.
 */
package ru.lorveren.moretv.new_offer.presentation

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.new_offer.presentation.components.NewOfferScreenContent

@Composable
fun NewOfferScreen(viewModel: NewOfferViewModel) {

    NewOfferScreenContent(viewModel::onNewOfferAction)
}
