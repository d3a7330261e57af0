package ru.lorveren.moretv.common.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService

/**
 * Looks up DorraraService again on every invoke, not once at construction. This way the current
 * scope's binding is used.
 */
class DorraraServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> DorraraService {
    override fun invoke(): DorraraService = with(component) {
        return@with component.getScope().get<DorraraService>(qualifier, parameters)
    }

    /**
     * Scoped components resolve from their own scope. Plain components fall back to Koin's root
     * scope.
     */
    private fun KoinComponent.getScope(): Scope = when (this) {
        is KoinScopeComponent -> scope
        else -> getKoin().scopeRegistry.rootScope
    }
}
