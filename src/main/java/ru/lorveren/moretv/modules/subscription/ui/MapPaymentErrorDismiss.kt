/*
 * Stateless singleton callback whose invoke has no effect, usable wherever a () -> Unit is
 * required.
 */
package ru.lorveren.moretv.modules.subscription.ui

private object MapPaymentErrorDismiss : () -> Unit {
    override fun invoke() {
    }
}
