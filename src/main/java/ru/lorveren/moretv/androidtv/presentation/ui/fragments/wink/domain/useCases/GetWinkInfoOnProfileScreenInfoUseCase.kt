/*
 * On the IO dispatcher, reads the stored profile-screen record and requires canShowWink(). It then
 * copies five text fields and turns winkUrl into a QR bitmap, yielding null when any step fails.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnProfileScreenInfo
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.utils.generateQrCode

class GetWinkInfoOnProfileScreenInfoUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {

    suspend operator fun invoke(): WinkInfoOnProfileScreenInfo? {
        return withContext(Dispatchers.IO) {
            try {
                preferencesStorageRepository.getTVWinkOnProfileScreen()
                    ?.takeIf { it.canShowWink() }?.let {
                        WinkInfoOnProfileScreenInfo(
                            title = it.title,
                            description = it.description,
                            button = it.button,
                            qrInfo = it.qrInfo,
                            supportEmail = it.supportEmail,
                            bitmap = generateQrCode(it.winkUrl) ?: return@let null
                        )
                    }
            } catch (e: Exception) {
                // Failures are logged at debug level under the #wink tag, then swallowed as a null
                // result.
                Log.d("#wink", "error get screen info", e)
                null
            }
        }
    }

}
