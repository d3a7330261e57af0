/*
 * Koin-backed factory function for PrepareProjectsInteractor, where each invoke performs a fresh
 * lookup with the stored qualifier and parameters.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.subscription.notification.domain.interactors.PrepareProjectsInteractor
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class PrepareProjectsInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PrepareProjectsInteractor> {

    override operator fun invoke(): PrepareProjectsInteractor {
        // The scope depends only on the component: its own scope if it is a KoinScopeComponent,
        // and the root scope otherwise.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
