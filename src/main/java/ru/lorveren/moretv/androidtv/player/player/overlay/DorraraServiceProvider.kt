/*
 * Gives Koin components a deferred way to get a DorraraService: the extension returns a function
 * object that looks the service up in the component's own scope, or in the root scope otherwise.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService

fun KoinComponent.dorraraService(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> DorraraService =
    DorraraServiceProvider(this, qualifier, parameters)

private class DorraraServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DorraraService {
    // The lookup runs on every call, not at creation, and reuses the stored qualifier and
    // parameters.
    override fun invoke(): DorraraService = when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }.get(qualifier = qualifier, parameters = parameters)
}
