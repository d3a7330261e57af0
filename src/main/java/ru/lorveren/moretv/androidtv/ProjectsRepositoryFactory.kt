/*
 * Kodein binding function that builds a ProjectsRepository. It looks up the untagged AuthService,
 * then the untagged PurchaseService, and passes them to the constructor in that order.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.ProjectsRepository

internal object ProjectsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ProjectsRepository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): ProjectsRepository = ProjectsRepository(
      it.dkodein.Instance(TT(ProjectsRepositoryAuthServiceTypeReference()), null),
      it.dkodein.Instance(TT(ProjectsRepositoryPurchaseServiceTypeReference()), null)
  )
}
