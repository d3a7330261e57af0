/*
 * Supplies RemoteConfigRepository to a no-argument Kodein binding. It resolves the untagged
 * PreferencesStorageRepository and AnalyticService and passes them, in that order, to getInstance.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.analytics.RemoteConfigRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

object RemoteConfigRepositoryProvider : (NoArgSimpleBindingKodein<Any?>) -> RemoteConfigRepository {
  /**
   * Only the first lookup casts the receiver to DKodeinAware, and the second uses the smart cast.
   * A receiver that is not DKodeinAware fails with ClassCastException before any lookup.
   */
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): RemoteConfigRepository =
      RemoteConfigRepository.getInstance(
          (receiver as DKodeinAware).dkodein.Instance<PreferencesStorageRepository>(
              TT(RemoteConfigPreferencesStorageRepositoryRef()), null),
          receiver.dkodein.Instance<AnalyticService>(TT(RemoteConfigAnalyticServiceRef()), null))
}
