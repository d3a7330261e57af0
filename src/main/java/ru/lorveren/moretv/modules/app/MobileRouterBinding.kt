package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.ui.widgets_new.router.MobileRouter

/**
 * Takes no dependencies; binding is unused and each call builds a new MobileRouter.
 */
internal object MobileRouterBinding : (NoArgSimpleBindingKodein<*>) -> MobileRouter {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): MobileRouter = MobileRouter()
}
