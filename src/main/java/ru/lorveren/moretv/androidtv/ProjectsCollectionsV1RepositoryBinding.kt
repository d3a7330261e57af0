/*
 * Kodein provider that builds ProjectsCollectionsV1Repository from the container's AuthService and
 * PurchaseService.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV1Repository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal object ProjectsCollectionsV1RepositoryBinding :
    (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsV1Repository {
    /**
     * Runs once per container, since dataIoc binds it as a singleton; the V3 provider resolves the
     * same two services.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<*>): ProjectsCollectionsV1Repository =
        ProjectsCollectionsV1Repository(
            it.instance<AuthService>(),
            it.instance<PurchaseService>()
        )
}
