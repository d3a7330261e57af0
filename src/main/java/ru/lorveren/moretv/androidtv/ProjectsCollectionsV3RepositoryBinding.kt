/*
 * Kodein provider that builds ProjectsCollectionsV3Repository from the container's AuthService and
 * PurchaseService.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsCollectionsV3RepositoryBinding :
    (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsV3Repository {
    /**
     * Invoked once, on the first request for this repository; a missing AuthService or
     * PurchaseService binding makes that request fail.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<*>): ProjectsCollectionsV3Repository =
        ProjectsCollectionsV3Repository(
            it.instance<AuthService>(),
            it.instance<PurchaseService>()
        )

}
