/*
 * Binding function for the container. It builds a ProjectsCollectionsRepository from the
 * authentication and purchase services, which it resolves from the direct container in the binding
 * context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsCollectionsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ProjectsCollectionsRepository {

        // Both lookups ask for the untagged binding of the exact type captured by TypeReference.
        // If either type is unbound, resolution fails before any repository is built.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return ProjectsCollectionsRepository(authService, purchaseService)
    }
}
