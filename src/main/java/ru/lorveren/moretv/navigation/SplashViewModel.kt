/*
 * Runs the splash screen: it decides whether the app goes on to its normal start or to the wink
 * stub screen, and publishes that choice through loadState. initData picks one of two paths. With
 * skipSplash it only checks stored wink block settings. Otherwise it starts a featuring load and a
 * settings load side by side on viewModelScope. The settings path fetches remote config, reads the
 * settings list, parses several named entries with Gson, saves them to preferences and sends any
 * Sentry config through sentryConfig, while a separate timer keeps the logo up; the final state is
 * emitted only after both have finished.
 */
package ru.lorveren.moretv.navigation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase
import ru.lorveren.moretv.common.modules.requests.SettingsRiddlerRequest
import ru.lorveren.moretv.common.modules.support.models.SentryConfig
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.extensions.orFalse
import ru.lorveren.moretv.data.model.local.WinkStubModel
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration
import ru.lorveren.moretv.onboarding_final.data.models.OnBoardingData
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository

class SplashViewModel(
    private val getUserAlarmDataUseCase: GetUserAlarmDataUseCase,
    private val setShowUsersAlarmUseCase: SetShowUsersAlarmUseCase,
) : ViewModel(), KodeinGlobalAware, KoinComponent {

    /**
     * Set by getSettingsOnBoarding only when its entry parses to a non-null object, so a missing
     * or broken entry keeps any earlier value; the write happens on the IO dispatcher.
     */
    var onBoardingData: OnBoardingData? = null

    private val featuringRepository: FeaturingRepository by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()
    private val remoteConfigRepository: RemoteConfigRepository by inject()

    /**
     * Moves from Pending to Loading and then to ShowStubWinkActivity or Done; as a StateFlow it
     * keeps only the latest value, so a slow collector may never see Loading.
     */
    private val _loadState: MutableStateFlow<SplashViewState> = MutableStateFlow(SplashViewState.Pending)
    val loadState: StateFlow<SplashViewState> = _loadState.asStateFlow()

    /**
     * With no replay, a value sent while nothing is collecting is dropped, so the Sentry config
     * reaches only collectors that subscribed before the settings were read; the one-slot buffer
     * lets tryEmit succeed without suspending.
     */
    private val _sentryConfig: MutableSharedFlow<SentryConfig?> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val sentryConfig: SharedFlow<SentryConfig?> = _sentryConfig.asSharedFlow()

    /**
     * Nothing guards against repeat calls, and each call launches fresh coroutines.
     */
    fun initData(skipSplash: Boolean) {
        if (!skipSplash) {
            getSettingsRiddler()
            getFeaturingInfo()
        } else {
            viewModelScope.launch {
                // If no wink block settings are stored, the splash finishes as when the stub is
                // inactive.
                val winkBlockSettings = preferencesRepository.getWinkBlockSettings()
                if (winkBlockSettings?.active == true) {
                    setLoadState(SplashViewState.ShowStubWinkActivity)
                } else {
                    setLoadState(SplashViewState.Done(allTaskDone = true, skipSplash = true))
                }
            }
        }
    }

    private suspend fun setLoadState(viewState: SplashViewState) {
        _loadState.emit(viewState)
    }

    private fun getFeaturingInfo() {
        viewModelScope.launch {
            // After 1000 ms the load is cancelled and yields null; the result is never read, and
            // the splash state does not wait for it.
            withTimeoutOrNull(1000) {
                withContext(Dispatchers.IO) {
                    featuringRepository.loadFeaturing("59.0.0")
                }
            }
        }
    }

    private fun getSettingsRiddler() {
        viewModelScope.launch {
            setLoadState(SplashViewState.Loading)
            // This runs after Loading is emitted and before the settings read and the timer start,
            // so the minimum logo time counts from when the fetch returns.
            remoteConfigRepository.fetchSettings()
            // Written inside the IO coroutine and read only after awaitAll, which joins that
            // coroutine first; it stays false if the read fails.
            var isShowWinkStubActivity = false
            val settingsJob = async {
                withContext(Dispatchers.IO) {
                    // If read() fails, the whole block is skipped, so nothing is parsed or saved
                    // and no Sentry value is sent, but the preference resets below still run.
                    SettingsRiddlerRequest().read().getOrNull()?.let { configs ->
                        isShowWinkStubActivity = configs.getSettingWinkStubScreen()
                        getSettingSentry(configs)
                        configs.initSettingsFromRegistrationToWink()
                        // Called even when the entry is absent, in which case null is passed.
                        getSettingsUsersAlarm(configs.firstOrNull { it.name == "usersAlarmAndroid" })
                        getSettingsOnBoarding(configs)
                        preferencesRepository.saveSettingConfigs(configs)
                    }
                    // These flags are reset on every full splash, whether or not the settings were
                    // read.
                    preferencesRepository.setShowAvodPopup(true)
                    if (preferencesRepository.isPaymentInAppNotificationShow()) {
                        preferencesRepository.savePaymentInAppNotificationShow(false)
                    }
                }
            }
            // The logo stays on screen at least this long, even if the settings load faster
            val timerJob = async { withContext(Dispatchers.IO) { delay(DELAY_LOGO) } }
            // Example: settings finishing in 800 ms give a state about 2500 ms after the timer
            // started; settings taking 4000 ms delay it to about 4000 ms.
            awaitAll(settingsJob, timerJob)
            if (isShowWinkStubActivity)
                setLoadState(SplashViewState.ShowStubWinkActivity)
            else
                setLoadState(SplashViewState.Done(allTaskDone = true, skipSplash = false))
        }
    }

    /**
     * Returns false when the entry is missing, its value is empty, parsing fails or active is not
     * true. The raw string is saved even when it does not parse.
     */
    private suspend fun List<SettingConfig>.getSettingWinkStubScreen(): Boolean {
        val winkSettings = firstOrNull { it.name == "AndroidTVMoreWinkStubScreen" } ?: return false
        val gson = Gson()
        val value = winkSettings.value
        val data: WinkStubModel? = runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, WinkStubModel::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
        preferencesRepository.saveObject(PreferenceScheme.FIELD_WINK_STUB_SCREEN, winkSettings.value)
        return data?.active.orFalse()
    }

    private suspend fun List<SettingConfig>.initSettingsFromRegistrationToWink() {
        val fromRegistrationToWinkSettings =
            firstOrNull { it.name == "AndroidFromRegistrationToWink" } ?: return
        val gson = Gson()
        val value = fromRegistrationToWinkSettings.value
        val data: ToWinkFromRegistration? = runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, ToWinkFromRegistration::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
        // Unlike the wink stub entry, this saves the parsed object, so an empty or invalid value
        // is stored as null.
        preferencesRepository.saveObject(PreferenceScheme.FIELD_FROM_REGISTRATION_TO_WINK, data)
    }

    private fun getSettingSentry(configs: List<SettingConfig>) {
        val sentrySettings = configs.firstOrNull { it.name == "sentryConfig" } ?: return
        val gson = Gson()
        val value = sentrySettings.value
        val sentryDsn: SentryConfig? = runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, SentryConfig::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
        // Sends null when the value is empty or unparseable; sends nothing when the entry is
        // absent.
        _sentryConfig.tryEmit(sentryDsn)
    }

    private suspend fun getSettingsUsersAlarm(userAlarmSetting: SettingConfig?) {
        val userAlarmFromServer = getUserAlarmDataUseCase.invoke("usersAlarmAndroid")
        val userAlarmFromSettings = preferencesRepository.parseUserAlarm(userAlarmSetting?.value)

        // Equal values leave the alarm flag untouched; this method only ever sets it to true,
        // never back to false.
        if (userAlarmFromServer == userAlarmFromSettings) return

        setShowUsersAlarmUseCase.invoke(true)
    }

    private suspend fun getSettingsOnBoarding(configs: List<SettingConfig>) {
        val settings = configs.firstOrNull { it.name == "app-onboarding-screen" } ?: return
        val gson = Gson()
        val value = settings.value
        val data: OnBoardingData? = runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, OnBoardingData::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
        // The field keeps its old value on failure, but the preference below is overwritten with
        // the possibly null result.
        if (data != null) {
            onBoardingData = data
        }
        Log.d("OLOLO", "onBoardingData = " + data)
        preferencesRepository.saveObject(PreferenceScheme.FIELD_FINAL_ONBOARDING, data)
    }

    companion object {
        /**
         * Minimum time in milliseconds the logo stays up on the full splash path.
         */
        private const val DELAY_LOGO = 2500L
    }
}
