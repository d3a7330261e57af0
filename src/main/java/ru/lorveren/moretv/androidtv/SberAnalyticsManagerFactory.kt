/*
 * Kodein binding function that builds a SberAnalyticsManager from the untagged Context bound in
 * Kodein. Which Context it receives depends on that binding.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.linkingcardtv.domain.SberAnalyticsManager

internal object SberAnalyticsManagerFactory : (NoArgSimpleBindingKodein<*>) -> SberAnalyticsManager {
  override fun invoke(it: NoArgSimpleBindingKodein<*>): SberAnalyticsManager = SberAnalyticsManager(
      it.dkodein.Instance(TT(SberAnalyticsManagerContextTypeReference()), null)
  )
}
