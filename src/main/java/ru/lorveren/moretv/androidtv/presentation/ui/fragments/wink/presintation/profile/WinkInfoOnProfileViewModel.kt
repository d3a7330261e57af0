/*
 * Backs the Wink profile info screen. On creation it logs a show event and loads the screen
 * content on the IO dispatcher. If content is found, it publishes it to the fragment; if not, it
 * leaves the screen after one second. Back and Continue each log their own analytics event and
 * then navigate back through the host bone.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.ananlytics.WinkInfoBackButtonClickEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.ananlytics.WinkInfoContinueButtonClickEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.ananlytics.WinkInfoShowEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.ananlytics.WinkInfoShowQREvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnProfileScreenInfo
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases.GetWinkInfoOnProfileScreenInfoUseCase

class WinkInfoOnProfileViewModel(
    private val hostBone: WinkInfoOnProfileBone,
    private val analyticService: AnalyticService,
    private val getWinkInfoOnProfileScreenInfoUseCase: GetWinkInfoOnProfileScreenInfoUseCase,
) : ViewModel() {

    private val _screenInfoState = MutableStateFlow<WinkInfoOnProfileScreenInfo?>(null)
    /**
     * Starts as null and filters that out, so collectors receive only loaded content; the
     * StateFlow keeps the latest value for collectors that start later.
     */
    val screenInfoState: Flow<WinkInfoOnProfileScreenInfo> = _screenInfoState.filterNotNull()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            analyticService.post(WinkInfoShowEvent())
            val screenInfo = getWinkInfoOnProfileScreenInfoUseCase.invoke()
            if (screenInfo == null) {
                // Nothing to show: leave the screen after a short pause
                delay(1000)
                // Navigation is switched to the main dispatcher because the load ran on IO.
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            } else {
                // The QR event is posted only when content exists, and before that content is
                // emitted.
                analyticService.post(WinkInfoShowQREvent())
                _screenInfoState.emit(screenInfo)
            }
        }
    }

    fun moveBack() {
        analyticService.post(WinkInfoBackButtonClickEvent())
        hostBone.goBack()
    }

    fun continueWithMore() {
        analyticService.post(WinkInfoContinueButtonClickEvent())
        // Same navigation as moveBack; only the analytics event differs.
        hostBone.goBack()
    }
}
