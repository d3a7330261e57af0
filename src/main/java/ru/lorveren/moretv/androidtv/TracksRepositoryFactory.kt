/*
 * Kodein binding function that builds a TracksRepository. It fetches the untagged AuthService and
 * then the untagged PurchaseService from the direct Kodein, in constructor order.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.TracksRepository

internal object TracksRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> TracksRepository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): TracksRepository = TracksRepository(
      it.dkodein.Instance(TT(TracksRepositoryAuthServiceTypeReference()), null),
      it.dkodein.Instance(TT(TracksRepositoryPurchaseServiceTypeReference()), null)
  )
}
