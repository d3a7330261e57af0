/*
 * Loads the stored block settings off the main thread and publishes them as two observable states:
 * a description of the screen to show, and a QR bitmap of the settings' link. Callers invoke
 * updateScreenState and collect both flows, and each call reads storage again. Both flows start as
 * null and are set to null when no settings are stored.
 */
package ru.lorveren.moretv.winkBlock.presentation

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.utils.generateQrCode
import ru.lorveren.moretv.winkBlock.presentation.state.WinkBlockScreenState
import ru.lorveren.moretv.winkBlock.presentation.state.mapToScreenState

class WinkBlockViewModel(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) : ViewModel() {

    private val _winkBlockScreenState = MutableStateFlow<WinkBlockScreenState?>(null)
    val winkBlockScreenState: StateFlow<WinkBlockScreenState?> = _winkBlockScreenState.asStateFlow()

    private val _qrCodeState = MutableStateFlow<Bitmap?>(null)
    val qrCodeState: StateFlow<Bitmap?> = _qrCodeState.asStateFlow()

    fun updateScreenState() {
        // Runs on the IO dispatcher because reading preferences may block; StateFlow values may be
        // set from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val winkBlockSettings = preferencesStorageRepository.getWinkBlockSettings()
            _winkBlockScreenState.value = winkBlockSettings?.mapToScreenState()
            // This is null when there are no settings or no link. The two states are set one after
            // the other, so a collector may briefly see the new screen state with the old bitmap.
            _qrCodeState.value = winkBlockSettings?.link?.generateQrCode()
        }
    }
}
