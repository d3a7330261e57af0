/*
 * Kodein provider creating a dependency-free TvDeepLinkRouter; the resulting singleton is also
 * injected into TvRouter by TvRouterBinding.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter

internal object TvDeepLinkRouterBinding : (NoArgSimpleBindingKodein<*>) -> TvDeepLinkRouter {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): TvDeepLinkRouter {
        return TvDeepLinkRouter()
    }

}
