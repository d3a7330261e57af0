/*
 * Supplies a ContinueWatchingMiniWidgetController through Koin whenever it is invoked. The stored
 * component decides which scope is searched, and the stored qualifier and parameters go straight
 * to the lookup.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.modules.main.controllers.ContinueWatchingMiniWidgetController
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ContinueWatchingMiniWidgetControllerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ContinueWatchingMiniWidgetController> {

    override operator fun invoke(): ContinueWatchingMiniWidgetController {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier selects the unqualified definition, and a null parameters function
        // passes no injection parameters.
        return scope.get(qualifier, parameters)
    }
}
