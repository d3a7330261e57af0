/*
 * Supplies a DorraraService on demand from Koin. Each call looks the service up again, using the
 * stored qualifier and parameter factory. This class keeps no instance between calls, so any reuse
 * depends on how Koin defines the service.
 */
package ru.lorveren.moretv.androidtv.player.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService

class DorraraServiceProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DorraraService {
    override fun invoke(): DorraraService {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        return ((thisInject as? KoinScopeComponent)?.scope
            ?: thisInject.getKoin().scopeRegistry.rootScope)
            .get(DorraraService::class, qualifier, parameters)
    }
}
