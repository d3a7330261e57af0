/*
 * Function that fetches a BoneRouter from Koin on each call rather than at construction, so the
 * lookup is put off until the router is needed.
 */
package ru.lorveren.moretv.modules.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.lorveren.moretv.router.BoneRouter
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class BoneRouterProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BoneRouter> {

    override operator fun invoke(): BoneRouter {
        // A scoped component resolves from its own scope, and any other component falls back to
        // the root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
