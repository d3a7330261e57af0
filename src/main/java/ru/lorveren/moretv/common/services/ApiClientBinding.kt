/*
 * Builds the main ApiClientImpl for Kodein from the container's MoreTvConfig, using its apiBaseUrl
 * as the only constructor argument.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl

internal object ApiClientBinding : (NoArgSimpleBindingKodein<*>) -> ApiClientImpl {
    /**
     * MoreTvConfig is looked up each time this runs, so it must already be bound in the container
     * or the lookup fails.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ApiClientImpl =
            ApiClientImpl(
                    binding.instance<MoreTvConfig>().apiBaseUrl
            )
}
