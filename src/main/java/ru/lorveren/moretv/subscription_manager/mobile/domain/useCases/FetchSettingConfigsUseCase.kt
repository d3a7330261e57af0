/*
 * Reads setting configs through a new settings request on each call, and turns a failed read into
 * null with getOrNull.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.common.modules.requests.SettingsRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SettingConfig

class FetchSettingConfigsUseCase {
    suspend operator fun invoke(): List<SettingConfig>? {
        return SettingsRiddlerRequest().read().getOrNull()
    }
}
