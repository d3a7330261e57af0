/*
 * Obtains MoreTvConfig through its getInstance accessor rather than a constructor. It passes the
 * AppSettingsService resolved from the container, which Services also binds as a singleton.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

internal object MoreTvConfigFactory : (NoArgSimpleBindingKodein<*>) -> MoreTvConfig {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): MoreTvConfig {
        return MoreTvConfig.getInstance(singleton.instance<AppSettingsService>())
    }
}
