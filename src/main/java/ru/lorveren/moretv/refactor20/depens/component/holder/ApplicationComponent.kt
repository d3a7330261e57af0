/*
 * Declares the application-level dependency graph: field-injection entry points for the root
 * activity and two screen classes, a builder that binds the Application and a Cicerone instance,
 * and an accessor for the mobile-search component factory.
 */
package ru.lorveren.moretv.refactor20.depens.component.holder

import android.app.Application
import dagger.BindsInstance
import javax.inject.Singleton
import ru.lorveren.moretv.mobilesearch.di.MobileSearchComponent
import ru.lorveren.moretv.modules.filteredProjects.FilteredProjectsBone
import ru.lorveren.moretv.modules.profile.AddEmailBone
import ru.lorveren.moretv.navigation.RootActivity
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

@Singleton
interface ApplicationComponent {
    fun inject(rootActivity: RootActivity)
    fun inject(emailBone: AddEmailBone)
    fun inject(filteredProjectsBone: FilteredProjectsBone)

    /**
     * The Application and Cicerone handed to this builder become bindings that the modules can
     * request directly, as the Application parameters throughout the app modules do.
     */
    interface Builder {
        @BindsInstance fun context(appContext: Application): Builder
        // Router here is the Cicerone router, a different type from
        // ru.lorveren.moretv.router.Router.
        @BindsInstance fun cicerone(cicerone: Cicerone<Router>): Builder
        fun build(): ApplicationComponent
    }

    /**
     * Hands out the factory from which mobile-search components are built on top of this graph.
     */
    fun mobileSearchComponent(): MobileSearchComponent.Factory
}
