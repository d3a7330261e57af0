/*
 * Looks up a DorraraService from Koin each time it is invoked, so it can be passed anywhere a
 * no-argument function that returns the service is expected. The qualifier and the parameter
 * factory go to the lookup unchanged.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService

class DorraraServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DorraraService {
    override fun invoke(): DorraraService {
        // Scoped components resolve from their own scope, others from the root scope
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Each call does a fresh lookup. Nothing is cached here, so the result depends on the
        // scope's state at call time.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
