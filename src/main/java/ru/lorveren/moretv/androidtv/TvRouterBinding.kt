/*
 * Kodein provider building a TvRouter around the container's TvDeepLinkRouter singleton, so both
 * share one deep-link router; dataIoc exposes the result as Router.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter
import ru.lorveren.moretv.androidtv.navigation.TvRouter

internal object TvRouterBinding : (NoArgSimpleBindingKodein<*>) -> TvRouter {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): TvRouter {
        return TvRouter(it.instance<TvDeepLinkRouter>())
    }

}
