/*
 * Wraps a Koin lookup of ShowAvodPopupUseCase in a function, so resolution is deferred until
 * invoke, reusing the stored qualifier and parameters factory on each call.
 */
package ru.lorveren.moretv.modules.project

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase

class ShowAvodPopupUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ShowAvodPopupUseCase {

    override fun invoke(): ShowAvodPopupUseCase {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ShowAvodPopupUseCase::class, qualifier, parameters)
    }
}
