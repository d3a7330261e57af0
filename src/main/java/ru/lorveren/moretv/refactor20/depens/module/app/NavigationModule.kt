/*
 * Binds the app's own Router interface to one RouterImpl per component, separate from the Cicerone
 * Router that ApplicationComponent's builder binds.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.lorveren.moretv.refactor20.RouterImpl
import ru.lorveren.moretv.router.Router

@Module
class NavigationModule {

    @Provides
    @Singleton
    fun provideRouter(): Router {
        return RouterImpl()
    }

}
