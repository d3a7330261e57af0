/*
 * Defers resolution of SubscriptionNotificationWidgetInteractor to invoke time and reads it from
 * Koin with the stored qualifier and parameters.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.subscription.notification.domain.interactors.SubscriptionNotificationWidgetInteractor
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class SubscriptionNotificationWidgetInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SubscriptionNotificationWidgetInteractor> {

    override operator fun invoke(): SubscriptionNotificationWidgetInteractor {
        // The scope comes from the component itself when it is a KoinScopeComponent, and every
        // other component falls back to the root scope kept in its Koin scope registry.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
