/*
 * Builds a TvScheduleRepositoryImpl for a Kodein binding that takes an Int argument. It combines
 * that argument with the untagged NetworkReachabilityService from the container.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.SimpleBindingKodein

import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.repos.TvScheduleRepositoryImpl

object TvScheduleRepositoryProvider : (SimpleBindingKodein<Any?>, Int) -> TvScheduleRepositoryImpl {
  /**
   * arg is passed unchanged as the first constructor parameter, and each call constructs a new
   * repository; for example, arg 5 yields TvScheduleRepositoryImpl(5, service).
   */
  override fun invoke(receiver: SimpleBindingKodein<Any?>, arg: Int): TvScheduleRepositoryImpl {
    return TvScheduleRepositoryImpl(arg,
        (receiver as DKodeinAware).dkodein.Instance<NetworkReachabilityService>(
            TT(TvScheduleNetworkReachabilityServiceRef()), null))
  }
}
