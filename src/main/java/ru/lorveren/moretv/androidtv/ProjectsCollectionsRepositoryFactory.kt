/*
 * Kodein binding function that builds a ProjectsCollectionsRepository. Each call fetches the
 * untagged AuthService, then the untagged PurchaseService, from the direct Kodein and passes them
 * in that order.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository

internal object ProjectsCollectionsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsCollectionsRepository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): ProjectsCollectionsRepository = ProjectsCollectionsRepository(
      it.dkodein.Instance(TT(ProjectsCollectionsRepositoryAuthServiceTypeReference()), null),
      it.dkodein.Instance(TT(ProjectsCollectionsRepositoryPurchaseServiceTypeReference()), null)
  )
}
