/*
 * Reads every setting config in one request, and getOrNull gives callers null instead of a
 * failure.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import ru.lorveren.moretv.common.modules.requests.SettingsRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SettingConfig

class FetchSettingConfigsUseCase() {
    suspend operator fun invoke(): List<SettingConfig>? {
        return SettingsRiddlerRequest().read().getOrNull()
    }
}
