/*
 * Copies the cancel-subscription setting's title, description, button and winkUrl into the screen
 * model one field at a time, with winkUrl stored as linkUrl. No checks are made here, so values
 * pass through unchanged.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.common.models.WinkInfoCancelSubscriptionSetting
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.WinkSubscriptionInfoScreenInfo

class GetWinkSubscriptionScreenInfoUseCase {

    operator fun invoke(setting: WinkInfoCancelSubscriptionSetting): WinkSubscriptionInfoScreenInfo {
        return WinkSubscriptionInfoScreenInfo(
            title = setting.title,
            description = setting.description,
            button = setting.button,
            linkUrl = setting.winkUrl
        )
    }
}
