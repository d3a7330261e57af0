/*
 * Kodein binding function that builds a SeasonsTracksRepository from three untagged lookups on the
 * direct Kodein: TracksRepository, then AuthService, then PurchaseService. The lookup order
 * matches the constructor's parameter order.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository

internal object SeasonsTracksRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> SeasonsTracksRepository {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): SeasonsTracksRepository = SeasonsTracksRepository(
      it.dkodein.Instance(TT(SeasonsTracksRepositoryTracksRepositoryTypeReference()), null),
      it.dkodein.Instance(TT(SeasonsTracksRepositoryAuthServiceTypeReference()), null),
      it.dkodein.Instance(TT(SeasonsTracksRepositoryPurchaseServiceTypeReference()), null)
  )
}
