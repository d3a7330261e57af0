/*
 * Deferred Koin lookup for GetProjectsWidgetUseCase: nothing is resolved when the object is built,
 * only when invoke runs.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class GetProjectsWidgetUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetProjectsWidgetUseCase> {

    override operator fun invoke(): GetProjectsWidgetUseCase {
        // Scoped components use their own scope, and plain ones use the root scope from the scope
        // registry.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
