/*
 * Exposes developer settings as editable properties, with the Phalanx seed creating a
 * DeveloperFragment. Each property reads and writes straight through to AppSettingsService or
 * MoreTvConfig, so no value is kept in this class. resetTokens clears the stored tokens and then
 * starts a device-id authentication in the background.
 */
package ru.lorveren.moretv.common.developers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.extensions.useMockBillingService
import ru.lorveren.moretv.common.extensions.usedTariff
import ru.lorveren.moretv.common.modules.config.AdType
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

@Suppress("MemberVisibilityCanBePrivate")
class DeveloperBone : Phalanx(), KodeinGlobalAware {

    /**
     * Each of these is resolved from the global Kodein container when first accessed.
     */
    private val moreTvConfig: MoreTvConfig by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val authService: AuthService by instance()

    override val seed: () -> DeveloperFragment = { DeveloperFragment() }

    var useMockServer: Boolean
        get() = appSettingsService.useMockBillingService
        set(value) {
            appSettingsService.useMockBillingService = value
        }

    var usedTariff: String
        get() = appSettingsService.usedTariff
        set(value) {
            appSettingsService.usedTariff = value
        }

    var currentAdType: String
        get() = moreTvConfig.currentAdType.name
        set(value) {
            // AdType.valueOf throws IllegalArgumentException unless the string exactly matches a
            // constant name, so values should come from the getter's names.
            moreTvConfig.currentAdType = AdType.valueOf(value)
        }

    var currentServer: String
        get() = moreTvConfig.currentServer.name
        set(value) {
            // Same rule as currentAdType: the value must exactly match a ServerType name.
            moreTvConfig.currentServer = ServerType.valueOf(value)
        }

    fun resetTokens() {
        appSettingsService.apiAccessToken = null
        appSettingsService.apiRefreshToken = null
        // Tokens are cleared synchronously before the launch. The auth call runs fire-and-forget
        // on Dispatchers.IO, so the method returns before it completes.
        GlobalScope.launch(Dispatchers.IO) {
            authService.auth(AuthCredential.DeviceId(deviceId = appSettingsService.deviceId))
        }
    }


}
