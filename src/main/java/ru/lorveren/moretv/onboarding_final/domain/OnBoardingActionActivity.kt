package ru.lorveren.moretv.onboarding_final.domain

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

interface OnBoardingActionActivity {
    /**
     * Both arguments are nullable, so implementations must accept either or both being absent.
     */
    fun navigateToAuth(payment: Payment?, product: Product?)
    fun navigateToRootActivity()
}
