/*
 * Resolves ObservePaymentNotificationViewInfoUseCase from Koin on every invoke, so callers holding
 * this function get the dependency late, at the point of use.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.payment.notification.domain.ObservePaymentNotificationViewInfoUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ObservePaymentNotificationViewInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ObservePaymentNotificationViewInfoUseCase> {

    override operator fun invoke(): ObservePaymentNotificationViewInfoUseCase {
        // Scope-aware components are resolved in their own scope, and any other component uses the
        // root scope of the Koin instance it belongs to.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
