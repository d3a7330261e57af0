/*
 * Binding function for the container. It builds a SeasonsTracksRepository from three resolved
 * dependencies: a TracksRepository, the authentication service and the purchase service. A
 * repository binding is therefore itself a prerequisite for this one.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object SeasonsTracksRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> SeasonsTracksRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): SeasonsTracksRepository {

        // The value named apiService is a TracksRepository taken from the container. So
        // TracksRepository needs its own untagged binding, or this lookup fails before the other
        // two run.
        val apiService = ctx.dkodein.Instance(TT(object : TypeReference<TracksRepository>() {}), null)
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return SeasonsTracksRepository(apiService, authService, purchaseService)
    }
}
