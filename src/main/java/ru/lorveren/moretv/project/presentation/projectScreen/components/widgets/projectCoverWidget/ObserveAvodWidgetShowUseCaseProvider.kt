/*
 * Resolves ObserveAvodWidgetShowUseCase from Koin whenever called, exposing the lookup as an
 * ordinary function value.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.project.domain.use_case.ObserveAvodWidgetShowUseCase

class ObserveAvodWidgetShowUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveAvodWidgetShowUseCase> {

    /**
     * A KoinScopeComponent supplies its own scope and any other component uses the root scope; the
     * stored qualifier and parameters factory select the definition and the arguments Koin uses.
     */
    override fun invoke(): ObserveAvodWidgetShowUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            ObserveAvodWidgetShowUseCase::class,
            qualifier,
            parameters,
        )
}
