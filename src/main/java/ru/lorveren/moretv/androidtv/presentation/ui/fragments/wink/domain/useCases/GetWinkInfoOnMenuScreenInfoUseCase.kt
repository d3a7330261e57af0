/*
 * Builds menu-screen info on the IO dispatcher from a stored record. It returns a result only when
 * the record exists, passes canShow() and its url yields a QR bitmap; otherwise it returns null.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnMenuScreenInfo
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.utils.generateQrCode

class GetWinkInfoOnMenuScreenInfoUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {

    suspend operator fun invoke(): WinkInfoOnMenuScreenInfo? {
        return withContext(Dispatchers.IO) {
            try {
                preferencesStorageRepository.getTVWinkOnMenuScreen()?.takeIf { it.canShow() }?.let {
                    // If generateQrCode returns null, return@let makes the whole result null
                    // instead of building info without a bitmap.
                    WinkInfoOnMenuScreenInfo(it.title, generateQrCode(it.url) ?: return@let null)
                }
            } catch (e: Exception) {
                // Any exception from the repository or QR step becomes null rather than
                // propagating to the caller.
                null
            }


        }
    }

}
