package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.navigation.router.ShortcutRouter

/**
 * Takes no dependencies; binding is unused and each call builds a new ShortcutRouter.
 */
internal object ShortcutRouterBinding : (NoArgSimpleBindingKodein<*>) -> ShortcutRouter {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ShortcutRouter = ShortcutRouter()
}
