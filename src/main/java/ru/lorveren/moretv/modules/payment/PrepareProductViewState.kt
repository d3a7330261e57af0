/*
 * Models fetching a product: Pending before any request, then Loading, then Error or Success with
 * the subscription flag.
 */
package ru.lorveren.moretv.modules.payment

import ru.lorveren.moretv.common.models.Product

sealed class PrepareProductViewState {
    object Pending : PrepareProductViewState()
    object Loading : PrepareProductViewState()
    object Error : PrepareProductViewState()
    data class Success(val product: Product, val hasSubscription: Boolean) :
        PrepareProductViewState()
}
