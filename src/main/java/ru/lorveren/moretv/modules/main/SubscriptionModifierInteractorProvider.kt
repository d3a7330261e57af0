/*
 * Provides SubscriptionModifierInteractor by querying Koin at invoke time with the qualifier and
 * parameter factory captured in the constructor.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class SubscriptionModifierInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SubscriptionModifierInteractor> {

    override operator fun invoke(): SubscriptionModifierInteractor {
        // A KoinScopeComponent supplies its own scope, and for any other component the root scope
        // of its Koin instance is taken instead.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
