/*
 * Sealed states for preparing a payment: Pending and Loading singletons, then Done holding the
 * prepared Payment with its Product, or Error keeping only the Product.
 */
package ru.lorveren.moretv.modules.project.states

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

sealed class ProjectPrepareMapPaymentState {
	object Pending: ProjectPrepareMapPaymentState()

	object Loading: ProjectPrepareMapPaymentState()

	data class Done(val payment: Payment, val product: Product) : ProjectPrepareMapPaymentState()

	data class Error(val product: Product) : ProjectPrepareMapPaymentState()
}
