/*
 * Reads the server setting that controls the long-term tariffs button, and falls back to false
 * when the read fails or returns no value.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SettingConfig

class FetchLongTariffPropertyUseCase {
    suspend operator fun invoke(): Boolean {
        val request = SettingRiddlerRequest("app.buttonShowLongTermTariffs")
        val data: SettingConfig? = request.read().getOrNull()
        return data?.getValueBoolean() ?: false
    }
}
