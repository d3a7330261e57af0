/*
 * Binding function for the container. It builds a ProjectsCollectionsV4Repository by resolving the
 * authentication and purchase services from the binding context's direct container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsCollectionsV4RepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsV4Repository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ProjectsCollectionsV4Repository {

        // Both services must have untagged bindings. The constructor receives them in this order:
        // authentication first, then purchase.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return ProjectsCollectionsV4Repository(authService, purchaseService)
    }
}
