/*
 * Builds a second ApiClientImpl for Kodein from MoreTvConfig's horusBaseUrl. Unlike
 * ApiClientBinding, it passes false as an explicit second constructor argument.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl

internal object HorusApiClientBinding : (NoArgSimpleBindingKodein<*>) -> ApiClientImpl {
    /**
     * MoreTvConfig must already be bound in the container when this runs.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ApiClientImpl =
            ApiClientImpl(
                    binding.instance<MoreTvConfig>().horusBaseUrl,
                    false
            )
}
