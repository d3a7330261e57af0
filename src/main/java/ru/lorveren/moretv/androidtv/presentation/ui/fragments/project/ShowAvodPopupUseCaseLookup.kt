/*
 * Resolves ShowAvodPopupUseCase from Koin on each invocation, handing the stored qualifier and
 * parameters to the lookup.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.avod.common.useCases.ShowAvodPopupUseCase

class ShowAvodPopupUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ShowAvodPopupUseCase> {

    override fun invoke(): ShowAvodPopupUseCase {
        // A KoinScopeComponent resolves from its own scope, and any other component falls back to
        // the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else
            component.getKoin().scopeRegistry.rootScope

        return scope.get(ShowAvodPopupUseCase::class, qualifier, parameters)
    }
}
