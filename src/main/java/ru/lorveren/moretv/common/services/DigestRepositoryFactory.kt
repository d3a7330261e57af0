/*
 * Binding function for the dependency-injection container. It builds a DigestRepository by
 * resolving the authentication and purchase services from the binding context and handing them to
 * the constructor.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.DigestRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object DigestRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> DigestRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DigestRepository {

        // TT over an anonymous TypeReference keeps the exact generic type at runtime. The null tag
        // selects the untagged binding of that type.
        val authService = ctx.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null)
        val purchaseService = ctx.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)

        return DigestRepository(authService, purchaseService)
    }
}
