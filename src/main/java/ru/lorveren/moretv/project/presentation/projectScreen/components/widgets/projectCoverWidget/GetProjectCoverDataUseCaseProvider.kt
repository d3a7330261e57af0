/*
 * Supplies GetProjectCoverDataUseCase from Koin on demand; no instance is kept, so every invoke
 * asks the container again.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectCoverDataUseCase

class GetProjectCoverDataUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetProjectCoverDataUseCase> {

    /**
     * The scope used is the component's own when it implements KoinScopeComponent, otherwise the
     * root scope of the component's Koin instance, queried with the stored qualifier and
     * parameters.
     */
    override fun invoke(): GetProjectCoverDataUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GetProjectCoverDataUseCase::class,
            qualifier,
            parameters,
        )
}
