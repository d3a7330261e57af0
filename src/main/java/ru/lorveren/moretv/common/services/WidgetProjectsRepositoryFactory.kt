/*
 * Binding function for the container. It builds a WidgetProjectsRepository by resolving the
 * authentication and purchase services from the binding context and passing them to the
 * constructor.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.WidgetProjectsRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object WidgetProjectsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> WidgetProjectsRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): WidgetProjectsRepository {

        // TT with an anonymous TypeReference captures the full type for the lookup. The null tag
        // restricts the lookup to the untagged binding.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return WidgetProjectsRepository(authService, purchaseService)
    }
}
