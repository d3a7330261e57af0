package ru.lorveren.moretv.refactor20.depens

import android.app.Application
import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.refactor20.depens.component.holder.ApplicationComponent
import ru.lorveren.moretv.refactor20.depens.component.holder.DaggerApplicationComponent
import ru.terrakok.cicerone.Cicerone

/**
 * Holder of the Dagger application graph. It is built on first use from the application Context
 * registered in the global Kodein container, so Kodein must be set up before then.
 */
object DI {
    val app: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .context(Kodein.global.direct.instance<Context>(App).applicationContext as Application)
            .cicerone(Cicerone.create())
            .build()
    }
}
