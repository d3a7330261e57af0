/*
 * Supplies a DorraraService from Koin each time it is invoked. The stored qualifier and parameter
 * factory are passed through unchanged, so the lookup matches the request that built this
 * provider.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlin.jvm.functions.Function0

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService

/**
 * Resolves [DorraraService] from the component's own Koin scope, or from the root scope.
 */
private class DorraraServiceProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * A component with its own scope resolves from that scope, so scoped definitions take
     * precedence; any other component falls back to the root scope.
     */
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<DorraraService>(qualifier = qualifier, parameters = parameters)
}
