/*
 * Gives Koin components a deferred way to get an AnalyticService: the extension returns a function
 * object that looks the service up in the component's own scope, or in the root scope otherwise.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.analytics_api.AnalyticService

fun KoinComponent.analytics(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> AnalyticService =
    AnalyticServiceProvider(this, qualifier, parameters)

private class AnalyticServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticService {
    // The lookup runs on every call, not at creation, and reuses the stored qualifier and
    // parameters.
    override fun invoke(): AnalyticService = when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }.get(qualifier = qualifier, parameters = parameters)
}
