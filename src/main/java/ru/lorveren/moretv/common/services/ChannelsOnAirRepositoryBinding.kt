/*
 * Kodein binding function that builds a ChannelsOnAirRepository around the ChannelsRepository
 * resolved from the same container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.repos.ChannelsOnAirRepository

internal object ChannelsOnAirRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> ChannelsOnAirRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ChannelsOnAirRepository =
        ChannelsOnAirRepository(binding.dkodein.Instance(TT(object : TypeReference<ChannelsRepository>() {}), null))
}
