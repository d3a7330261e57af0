/*
 * Drives the splash screen by publishing Loading, checking the minimum platform version on the IO
 * dispatcher, and then finishing with the stored block settings. If the splash is not skipped, it
 * first refreshes the remote config and the settings list in parallel. Done is emitted only after
 * both refreshes end. The settings list feeds the users-alarm comparison, the stored onboarding
 * record and the saved setting configs.
 */
package ru.lorveren.moretv.androidtv.presentation

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.lorveren.moretv.androidtv.analytics.RemoteConfigRepository
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase
import ru.lorveren.moretv.block.domain.CheckMinVersionUseCase
import ru.lorveren.moretv.common.models.MinPlatformVersion
import ru.lorveren.moretv.common.models.WinkBlockSettings
import ru.lorveren.moretv.common.modules.requests.SettingsRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.onboardning.data.models.OnBoardingData

class SplashViewModel(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val remoteRepository: RemoteConfigRepository,
    private val checkMinVersionUseCase: CheckMinVersionUseCase,
    private val getUserAlarmDataUseCase: GetUserAlarmDataUseCase,
    private val setShowUsersAlarmUseCase: SetShowUsersAlarmUseCase,
) : ViewModel() {

    /**
     * Starts as Pending; initData moves it to Loading and then to Done, which carries the version
     * result and the block settings, either of which may be null.
     */
    private val _loadState: MutableStateFlow<SplashViewState> = MutableStateFlow(SplashViewState.Pending)
    val loadState: StateFlow<SplashViewState> = _loadState.asStateFlow()

    /**
     * When the splash is not skipped, the refresh runs in a separate viewModelScope coroutine
     * rather than a child, so the Job returned here can complete before Done is emitted.
     */
    fun initData(skipSplash: Boolean): Job = viewModelScope.launch {
        _loadState.emit(SplashViewState.Loading)
        val minPlatformVersion = withContext(Dispatchers.IO) {
            checkMinVersionUseCase.invoke("GOOGLE", "43.0.0")
        }

        if (!skipSplash) {
            getSettingsRiddler(minPlatformVersion)
            return@launch
        }

        val settings = getWinkBlockSetting()
        _loadState.emit(SplashViewState.Done(minPlatformVersion, settings))
    }

    private fun getSettingsRiddler(minPlatformVersion: MinPlatformVersion?): Job = viewModelScope.launch {
        listOf(
            async(Dispatchers.IO) {
                remoteRepository.fetchCurrentConfig()
            },
            async(Dispatchers.IO) {
                val request = SettingsRiddlerRequest()
                // A failed or empty read ends only this branch: nothing is saved and the alarm and
                // onboarding steps are skipped, but Done is still emitted afterwards.
                val settings = request.read().getOrNull() ?: return@async

                val userAlarm = settings.find { it.name == "usersAlarm" }
                getSettingsUsersAlarm(userAlarm)
                getSettingsOnBoarding(settings)
                preferencesStorageRepository.saveObject(
                    PreferenceScheme.FIELD_RIDDLER_SETTINGS,
                    settings
                )
                preferencesStorageRepository.saveSettingConfigs(settings)
            },
        ).awaitAll()
        // Runs only after both parallel branches have finished, whether or not the settings read
        // succeeded.
        preferencesStorageRepository.setShowAvodPopup(true)
        val settings = getWinkBlockSetting()
        _loadState.emit(SplashViewState.Done(minPlatformVersion, settings))
    }

    private suspend fun getSettingsUsersAlarm(userAlarmSetting: SettingConfig?) {
        val prevUserAlarm = getUserAlarmDataUseCase("usersAlarm")
        val newUserAlarm = preferencesStorageRepository.parseUserAlarm(userAlarmSetting?.value)
        // Equal values leave the flag as it is; this method only ever sets it to true and never
        // clears it.
        if (prevUserAlarm == newUserAlarm) return
        setShowUsersAlarmUseCase(true)
    }

    private suspend fun getWinkBlockSetting(): WinkBlockSettings? {
        return preferencesStorageRepository.getWinkBlockSettings()
    }

    private suspend fun getSettingsOnBoarding(settings: List<SettingConfig>) {
        // Without this entry the previously saved onboarding record is left untouched, whereas an
        // entry with a blank value overwrites it with null.
        val finalOnBoardingJson = settings.find { it.name == "app-onboarding-screen" } ?: return
        val gson = Gson()
        val value = finalOnBoardingJson.value
        // A failed or empty parse is stored as null
        val onBoardingData = runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, OnBoardingData::class.java) else null
        }.onFailure {
            Log.e("#gson", "parseLikeObject: $value", it)
        }.getOrNull()
        preferencesStorageRepository.saveObject(PreferenceScheme.FIELD_FINAL_ONBOARDING, onBoardingData)
    }
}
