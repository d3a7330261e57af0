/*
 * Supplies FavoritesRepositoryImpl to a no-argument Kodein binding by resolving the untagged
 * AnalyticService and passing it to the class's getInstance factory.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepositoryImpl

object FavoritesRepositoryProvider : (NoArgSimpleBindingKodein<Any?>) -> FavoritesRepositoryImpl {
  /**
   * Goes through getInstance rather than a constructor, so whether a new object is made is up to
   * that factory.
   */
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): FavoritesRepositoryImpl =
      FavoritesRepositoryImpl.getInstance(
          (receiver as DKodeinAware).dkodein.Instance<AnalyticService>(
              TT(FavoritesAnalyticServiceRef()), null))
}
