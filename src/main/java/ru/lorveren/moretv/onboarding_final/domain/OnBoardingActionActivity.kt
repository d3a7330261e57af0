/*
 * Navigation contract: go to authentication with a payment and product, or go to the root
 * activity.
 */
package ru.lorveren.moretv.onboarding_final.domain

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

interface OnBoardingActionActivity {
    fun navigateToAuth(payment: Payment, product: Product)
    fun navigateToRootActivity()
}
