/*
 * Function object that defers resolving SubscriptionModifierInteractor from Koin until invoke,
 * passing the qualifier and lazy parameters supplied at construction to every lookup.
 */
package ru.lorveren.moretv.modules.project

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class SubscriptionModifierInteractorLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SubscriptionModifierInteractor {

    override fun invoke(): SubscriptionModifierInteractor {
        // Scoped components resolve from their own scope, so scope-bound definitions are found;
        // all other components use the Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SubscriptionModifierInteractor::class, qualifier, parameters)
    }
}
