/*
 * Gives Koin components a deferred way to get a PlayerControlsHelper: the extension returns a
 * function object that looks the helper up in the component's own scope, or in the root scope
 * otherwise.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.playercontrolstv.presentation.PlayerControlsHelper

fun KoinComponent.playerControlsHelper(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> PlayerControlsHelper =
    PlayerControlsHelperProvider(this, qualifier, parameters)

private class PlayerControlsHelperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlayerControlsHelper {
    // The lookup runs on every call, not at creation, and reuses the stored qualifier and
    // parameters.
    override fun invoke(): PlayerControlsHelper = when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }.get(qualifier = qualifier, parameters = parameters)
}
