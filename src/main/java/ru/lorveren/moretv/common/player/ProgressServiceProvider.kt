/*
 * Provides a ProgressService by resolving it from Koin on every call rather than once, using the
 * optional qualifier and parameters.
 */
package ru.lorveren.moretv.common.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.modules.player.progress.ProgressService

class ProgressServiceProvider(private val component: KoinComponent,
                              private val qualifier: Qualifier? = null,
                              private val parameters: ParametersDefinition? = null) : () -> ProgressService {
    override fun invoke(): ProgressService = with(component) {
        return@with component.getScope().get<ProgressService>(qualifier, parameters)
    }

    /**
     * A scoped component resolves from its own scope, and any other component falls back to Koin's
     * root scope.
     */
    private fun KoinComponent.getScope(): Scope = when (this) {
        is KoinScopeComponent -> scope
        else -> getKoin().scopeRegistry.rootScope
    }
}
