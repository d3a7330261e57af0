/*
 * Binding function for the container. It builds a WidgetSameProjectsRepository by resolving the
 * authentication and purchase services from the binding context's direct container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.WidgetSameProjectsRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object WidgetSameProjectsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> WidgetSameProjectsRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): WidgetSameProjectsRepository {

        // Both lookups need untagged bindings for their types. If either is missing, resolution
        // fails here and the repository is never constructed.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return WidgetSameProjectsRepository(authService, purchaseService)
    }
}
