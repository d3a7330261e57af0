package ru.lorveren.moretv.modules.app

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global

import ru.lorveren.moretv.common.modules.Module

object ViewModelsModule : Module, KodeinGlobalAware {

    override fun bootstrap() {
        // Override allowed, like the other layers, so a later import may rebind a view model.
        Kodein.global.addImport(viewModelsModule, true)
    }
}
