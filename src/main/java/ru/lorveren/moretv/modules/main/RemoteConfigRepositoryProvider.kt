/*
 * Resolves RemoteConfigRepository through Koin when invoked rather than when constructed, so the
 * provider can exist before the repository is needed.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class RemoteConfigRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RemoteConfigRepository> {

    override operator fun invoke(): RemoteConfigRepository {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameter factory are passed as given, and null for either means an
        // unqualified lookup or no parameters.
        return scope.get(qualifier, parameters)
    }
}
