/*
 * Resolves GetImpressionUseCase only when called, fetching it from Koin on each invoke instead of
 * holding an instance.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetImpressionUseCase

class GetImpressionUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetImpressionUseCase> {

    /**
     * Scoped components resolve from their own scope and plain KoinComponents from the root scope;
     * qualifier and parameters pass through as given.
     */
    override fun invoke(): GetImpressionUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GetImpressionUseCase::class,
            qualifier,
            parameters,
        )
}
