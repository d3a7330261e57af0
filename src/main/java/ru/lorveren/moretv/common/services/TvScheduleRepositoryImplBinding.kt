/*
 * Kodein binding function that takes an Int channel argument along with the binding context and
 * builds a TvScheduleRepositoryImpl from it.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.SimpleBindingKodein
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.repos.TvScheduleRepositoryImpl

internal object TvScheduleRepositoryImplBinding : (SimpleBindingKodein<*>, Int) -> TvScheduleRepositoryImpl {
    override fun invoke(binding: SimpleBindingKodein<*>, channel: Int): TvScheduleRepositoryImpl =
        TvScheduleRepositoryImpl(
            channel, binding.dkodein.Instance(TT(object : TypeReference<NetworkReachabilityService>() {}), null)
        )
}
