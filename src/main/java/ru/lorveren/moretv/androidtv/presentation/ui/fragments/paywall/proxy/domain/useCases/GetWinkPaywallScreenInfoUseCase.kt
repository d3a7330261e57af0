/*
 * Turns a Wink paywall setting into screen info by encoding its winkUrl as a QR bitmap and copying
 * its texts.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.useCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.models.WinkPaywallScreenInfo
import ru.lorveren.moretv.common.models.WinkPaywallTVSetting
import ru.lorveren.moretv.core.utils.generateQrCode

class GetWinkPaywallScreenInfoUseCase {
    /**
     * Runs on Dispatchers.IO so that QR generation stays off the caller's thread.
     */
    suspend operator fun invoke(setting: WinkPaywallTVSetting) = withContext(Dispatchers.IO) {
        try {
            // If generateQrCode returns null, the whole result is null and no partial screen info
            // is built.
            generateQrCode(setting.winkUrl)?.let {
                WinkPaywallScreenInfo(
                    trialText = setting.trialText,
                    moreButton = setting.moreButton,
                    qrInfo = setting.qrInfo,
                    qrBitmap = it
                )
            }
        } catch (e: Exception) {
            // Any Exception during generation also gives null, so callers check for one outcome:
            // no screen info.
            null
        }
    }
}
