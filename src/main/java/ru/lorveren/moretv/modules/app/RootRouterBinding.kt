package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.navigation.router.RootRouter

/**
 * Takes no dependencies; p1 is unused and each call builds a new RootRouter.
 */
internal object RootRouterBinding : (NoArgSimpleBindingKodein<*>) -> RootRouter {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): RootRouter = RootRouter()
}
