/*
 * Binding function for the container. It builds a ProjectsCollectionsV3Repository by resolving the
 * authentication and purchase services from the binding context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsCollectionsV3RepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsV3Repository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ProjectsCollectionsV3Repository {

        // Each lookup uses TT with an anonymous TypeReference so the full type survives erasure.
        // The null tag means only untagged bindings are matched.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return ProjectsCollectionsV3Repository(authService, purchaseService)
    }
}
