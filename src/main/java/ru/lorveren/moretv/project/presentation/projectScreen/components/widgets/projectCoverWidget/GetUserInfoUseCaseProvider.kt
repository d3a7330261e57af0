/*
 * Returns GetUserInfoUseCase from Koin each time it is invoked, so the dependency is resolved only
 * when needed.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

class GetUserInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetUserInfoUseCase> {

    /**
     * Chooses the component's scope if it is a KoinScopeComponent, otherwise the root scope, and
     * forwards the qualifier and parameters unchanged to the lookup.
     */
    override fun invoke(): GetUserInfoUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GetUserInfoUseCase::class,
            qualifier,
            parameters,
        )
}
