/*
 * Kodein binding function that constructs a ProjectsCollectionsV4Repository. It resolves the
 * untagged AuthService and then the untagged PurchaseService from the direct Kodein, in the order
 * the constructor takes them.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository

internal object ProjectsCollectionsV4RepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsV4Repository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): ProjectsCollectionsV4Repository = ProjectsCollectionsV4Repository(
      it.dkodein.Instance(TT(ProjectsCollectionsV4RepositoryAuthServiceTypeReference()), null),
      it.dkodein.Instance(TT(ProjectsCollectionsV4RepositoryPurchaseServiceTypeReference()), null)
  )
}
