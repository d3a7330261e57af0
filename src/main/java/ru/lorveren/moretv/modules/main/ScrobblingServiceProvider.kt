/*
 * Function returning ScrobblingService from Koin on each call. It searches the component's own
 * scope if it is scoped and the root scope otherwise.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.beholder.domain.ScrobblingService
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ScrobblingServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ScrobblingService> {

    override operator fun invoke(): ScrobblingService {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The lookup happens per call, so the returned instance follows whatever lifetime the Koin
        // definition declares.
        return scope.get(qualifier, parameters)
    }
}
