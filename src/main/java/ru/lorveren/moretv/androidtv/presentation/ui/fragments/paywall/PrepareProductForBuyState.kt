/*
 * Models preparing a product for purchase: pending, loading or failed with no data, or succeeded
 * carrying the prepared product.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall

import ru.lorveren.moretv.purchase_api.models.Product

sealed class PrepareProductForBuyState {
    object Pending : PrepareProductForBuyState()
    object Loading : PrepareProductForBuyState()
    object Error : PrepareProductForBuyState()
    data class Success(val product: Product) : PrepareProductForBuyState()
}
