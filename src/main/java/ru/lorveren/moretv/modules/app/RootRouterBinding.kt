package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.navigation.router.RootRouter

/**
 * Takes no dependencies; binding is unused and each call builds a new RootRouter.
 */
internal object RootRouterBinding : (NoArgSimpleBindingKodein<*>) -> RootRouter {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): RootRouter = RootRouter()
}
