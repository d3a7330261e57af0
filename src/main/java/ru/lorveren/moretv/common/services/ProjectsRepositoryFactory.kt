/*
 * Builds ProjectsRepository from the container's AuthService and PurchaseService, resolved in that
 * order when the singleton is first requested. TracksRepositoryFactory is fed the same pair of
 * dependencies.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsRepository {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): ProjectsRepository {
        return ProjectsRepository(
            singleton.instance<AuthService>(),
            singleton.instance<PurchaseService>()
        )
    }
}
