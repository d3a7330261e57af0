/*
 * Reads the boolean long-term tariffs button setting, giving false when the read fails or the
 * value is absent.
 */
package ru.lorveren.moretv.paywall.common.useCases

import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest

class FetchLongTariffPropertyUseCase {
    suspend operator fun invoke(): Boolean =
        SettingRiddlerRequest("app.buttonShowLongTermTariffs")
            .read().getOrNull()
            ?.getValueBoolean()
            ?: false
}
