/*
 * Registers navigation singletons in Koin: one Cicerone instance with its navigator holder and
 * router, plus BoneRouterImpl bound to BoneRouter.
 */
package ru.lorveren.moretv.di

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.navigation.tempRefactoringRouter.BoneRouterImpl
import ru.lorveren.moretv.router.BoneRouter

val navigationModule = module {
	single { Cicerone.create(Router()) }
	// The holder and router both come from the same Cicerone singleton, so commands sent through
	// the router reach whichever navigator is attached to this holder.
	single { get<Cicerone<Router>>().getNavigatorHolder() }
	single { get<Cicerone<Router>>().router }

	singleOf(::BoneRouterImpl) bind BoneRouter::class
}
