package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.navigation.router.ShortcutRouter

/**
 * Takes no dependencies; p1 is unused and each call builds a new ShortcutRouter.
 */
internal object ShortcutRouterBinding : (NoArgSimpleBindingKodein<*>) -> ShortcutRouter {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): ShortcutRouter = ShortcutRouter()
}
