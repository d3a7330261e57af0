/*
 * Kodein binding function that assembles a PersonProjectsCollectionRepository from two services
 * resolved out of the same container: an AuthService and a PurchaseService.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.PersonProjectsCollectionRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object PersonProjectsCollectionRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> PersonProjectsCollectionRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): PersonProjectsCollectionRepository =
        PersonProjectsCollectionRepository(
            binding.dkodein.Instance(TT(object : TypeReference<AuthService>() {}), null),
            binding.dkodein.Instance(TT(object : TypeReference<PurchaseService>() {}), null)
        )
}
