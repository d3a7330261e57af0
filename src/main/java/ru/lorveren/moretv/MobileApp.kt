/*
 * Boots the mobile application separately in each process and tells processes apart by name.
 * Construction stores the instance in App.shared. onCreate then compares the process name with the
 * package name. A differently named process brings up only Firebase and Yandex Metrica. The main
 * process, or one whose name cannot be read, sets up Coil, Lottie, the Modules registry and the
 * full Koin graph. super.onCreate runs last in both cases. The class also supplies WorkManager's
 * configuration and the current MoreActivity, and it exposes an initSentry method that this class
 * never calls itself.
 */
package ru.lorveren.moretv

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Build
import androidx.work.Configuration

import coil.Coil
import coil.ImageLoader

import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import com.elbenia.mobile.R
import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush

import io.sentry.android.core.SentryAndroid

import ru.lorveren.moretv.paywall.common.di.paywallApiUseCaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import ru.lorveren.moretv.analytics.AnalyticsModule
import ru.lorveren.moretv.authorization.di.authDataModule
import ru.lorveren.moretv.availability.di.availabilityMapperModule
import ru.lorveren.moretv.avod.mobile.di.avodMobileModule
import ru.lorveren.moretv.beholder.di.beholderModule
import ru.lorveren.moretv.cast.di.castModules
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.SeaApplication
import ru.lorveren.moretv.common.analytics.dorrara.di.dorraraModule
import ru.lorveren.moretv.common.modules.Modules
import ru.lorveren.moretv.common.modules.auth.AuthModule
import ru.lorveren.moretv.continuewatching.di.continueWatchingModules
import ru.lorveren.moretv.di.appDataModule
import ru.lorveren.moretv.di.appModule
import ru.lorveren.moretv.di.appServiceModule
import ru.lorveren.moretv.di.favoritesModules
import ru.lorveren.moretv.di.googlePurchaseServiceModule
import ru.lorveren.moretv.di.navigationModule
import ru.lorveren.moretv.di.playerModule
import ru.lorveren.moretv.di.streamingControllersModule
import ru.lorveren.moretv.di.subscriptionNotificationWidgetInteractorModule
import ru.lorveren.moretv.di.userAlarmModule
import ru.lorveren.moretv.di.userSaveMailModule
import ru.lorveren.moretv.di.viewModelsModule
import ru.lorveren.moretv.emoji.di.emojiDataModule
import ru.lorveren.moretv.emoji.di.emojiViewModelModule
import ru.lorveren.moretv.im_lucky.di.imLuckyModule
import ru.lorveren.moretv.luckywidget.di.luckyWidgetModule
import ru.lorveren.moretv.mobilesearch.di.filteredProjectsDataModule
import ru.lorveren.moretv.mobilesearch.di.filteredProjectsUseCaseModule
import ru.lorveren.moretv.mobilesearch.di.mobileSearchDataModule
import ru.lorveren.moretv.mobilesearch.di.mobileSearchUseCaseModule
import ru.lorveren.moretv.mobilesearch.di.mobileSearchViewModelModule
import ru.lorveren.moretv.modules.app.AppModule
import ru.lorveren.moretv.modules.app.ViewModelsModule
import ru.lorveren.moretv.modules.compilation.di.projectCollectionModule
import ru.lorveren.moretv.modules.winkStubScreen.di.winkStubViewModelModule
import ru.lorveren.moretv.navigation.MoreActivity
import ru.lorveren.moretv.network.di.networkModule
import ru.lorveren.moretv.new_offer.di.newOfferModule
import ru.lorveren.moretv.notifications.di.notificationsModules
import ru.lorveren.moretv.onboarding_final.di.finalOnBoardingModule
import ru.lorveren.moretv.payment.notification.di.paymentNotificationModule
import ru.lorveren.moretv.paywall.common.di.paywallCommonModule
import ru.lorveren.moretv.paywall.mobile.di.mobilePaywallModule
import ru.lorveren.moretv.person.di.personModules
import ru.lorveren.moretv.player.episodes.di.episodeListModule
import ru.lorveren.moretv.player.streaming.di.streamingModule
import ru.lorveren.moretv.profile.di.profileDataModule
import ru.lorveren.moretv.profile.di.profileUseCaseModule
import ru.lorveren.moretv.profile.di.profileViewModelModule
import ru.lorveren.moretv.project.di.projectModules
import ru.lorveren.moretv.project_series.di.projectSeriesModules
import ru.lorveren.moretv.remote_config.di.remoteConfigModule
import ru.lorveren.moretv.remove_account.di.removeAccountModules
import ru.lorveren.moretv.subscription.modifiers.di.subscriptionModifierModule
import ru.lorveren.moretv.subscription.notification.di.subscriptionNotificationWidgetModule
import ru.lorveren.moretv.subscription.offer.di.subscriptionOfferModule
import ru.lorveren.moretv.subscription.prolongation.di.subscriptionProlongationModule
import ru.lorveren.moretv.subscription_manager.mobile.di.mobileSubscriptionModule
import ru.lorveren.moretv.support.di.supportDataModule
import ru.lorveren.moretv.support.di.supportUseCaseModule
import ru.lorveren.moretv.support.di.supportViewModelModule
import ru.lorveren.moretv.tracks.di.tracksModule
import ru.lorveren.moretv.tvconnection.di.tvConnectionUseCaseModule
import ru.lorveren.moretv.tvconnection.di.tvConnectionViewModelModule
import ru.lorveren.moretv.tvscreen.di.tvScreenModules
import ru.lorveren.moretv.webdocument.di.webDocumentUseCaseModule
import ru.lorveren.moretv.webdocument.di.webDocumentViewModelModule
import ru.lorveren.moretv.wheel_of_fortune.di.wheelOfFortuneModule
import ru.lorveren.moretv.wink.shelf.di.winkShelfModule

/**
 * Extends SeaApplication and also serves as the App singleton and as the source of WorkManager's
 * configuration.
 */
class MobileApp : SeaApplication(), App, Configuration.Provider {

    // WorkManager starts on its first use with this (the favourites' new-episode worker)
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Runs when the system constructs the application object, before onCreate and in every
     * process. App.shared is therefore set even in the branch that skips the Koin setup.
     */
    init {
        App.shared = this
    }

    /**
     * Silences the lint check that flags direct android.util.Log calls, which this method makes.
     */
    @SuppressLint("LogNotTimber")
    override fun onCreate() {
        android.util.Log.d(
            "#app",
            "Application onCreate! processID: ${android.os.Process.myPid()} - ${getCurrentProcessName()}"
        )

        val currentProcessName = getCurrentProcessName()
        // A null name fails the first test and falls to the else branch, so a process whose name
        // cannot be found is set up as the main one. For example, a process named
        // '<package>:remote' takes the first branch, while one named exactly '<package>' takes the
        // second.
        if (currentProcessName != null && currentProcessName != this.packageName) {
            // No Koin graph is started in these secondary processes, so code running here cannot
            // resolve Koin dependencies.
            initFirebase()
            initYandexMetrica()
        } else {
            android.util.Log.d("#app", "onCreate: $currentProcessName")

            // Coil and Lottie are configured before startKoin and before super.onCreate, so the
            // global image loader is in place before any UI can request images.
            initCoil()
            initLottie()

            // Registers these four objects with the Modules registry. Like startKoin, this runs
            // only in the main branch.
            Modules.register(AnalyticsModule, AuthModule, AppModule, ViewModelsModule)

            // Koin's global context can be started only once per process, and a second call
            // throws. onCreate runs once per process, so this call happens a single time.
            startKoin {
                // Only error-level Koin messages reach Logcat.
                androidLogger(Level.ERROR)
                // Makes the application Context available to every module's definitions.
                androidContext(this@MobileApp)
                // The list order does not fix the order in which dependencies are built. Koin
                // resolves definitions when they are requested, so a module may use definitions
                // declared in a later entry.
                modules(
                    listOf(
                        // COMMON
                        appModule,
                        // di module for another services
                        appServiceModule,
                        // di module for data services in common code
                        appDataModule,
                        // di module for navigation
                        navigationModule,
                        networkModule,
                        authDataModule,
                        playerModule,
                        mobileSearchDataModule,
                        mobileSearchUseCaseModule,
                        mobileSearchViewModelModule,
                        filteredProjectsDataModule,
                        filteredProjectsUseCaseModule,
                        supportDataModule,
                        supportUseCaseModule,
                        supportViewModelModule,
                        mobileSubscriptionModule,
                        userSaveMailModule,
                        emojiDataModule,
                        emojiViewModelModule,
                        emojiViewModelModule,
                        dorraraModule,
                        mobilePaywallModule,
                        luckyWidgetModule,
                        googlePurchaseServiceModule,
                        profileDataModule,
                        profileViewModelModule,
                        profileUseCaseModule,
                        webDocumentUseCaseModule,
                        webDocumentViewModelModule,
                        // di module for view model
                        viewModelsModule,
                        userAlarmModule,
                        projectModules,
                        favoritesModules,
                        notificationsModules,
                        tvConnectionViewModelModule,
                        tvConnectionUseCaseModule,
                        webDocumentViewModelModule,
                        removeAccountModules,
                        availabilityMapperModule,                // di для развязки availability
                        tracksModule,
                        episodeListModule,
                        tvScreenModules,
                        continueWatchingModules,
                        paywallCommonModule,
                        paywallApiUseCaseModule,
                        avodMobileModule,
                        streamingModule,
                        streamingControllersModule,
                        subscriptionModifierModule,
                        subscriptionProlongationModule,
                        subscriptionOfferModule,
                        beholderModule,
                        winkStubViewModelModule,
                        wheelOfFortuneModule,
                        castModules,
                        personModules,
                        projectSeriesModules,
                        projectCollectionModule,
                        finalOnBoardingModule,
                        projectCollectionModule,
                        subscriptionNotificationWidgetModule,
                        subscriptionNotificationWidgetInteractorModule,
                        imLuckyModule,
                        remoteConfigModule,
                        paymentNotificationModule,
                        winkShelfModule,
                        newOfferModule,
                    )
                )
            }
        }

        // Called after the branch in both kinds of process, so SeaApplication's own onCreate runs
        // once the per-process setup above is finished.
        super.onCreate()
    }

    /**
     * Each stored reference is dereferenced. Cleared ones yield null and fail the is-check, as do
     * activities that are not MoreActivity. The last match in iteration order wins, and if nothing
     * matches the result is null.
     */
    override fun getCurrentActivity(): Activity? =
        currentActivityRef.map { it.get() }.lastOrNull { it is MoreActivity }

    private fun initCoil() {
        // Crossfade animates the change from placeholder to loaded image. The placeholder drawable
        // shows while a request is in progress.
        val imageLoader = ImageLoader.Builder(this)
            .crossfade(true)
            .placeholder(R.drawable.placeholder_default)
            .build()
        // Replaces Coil's global singleton loader, so every later request that uses the default
        // loader gets these settings.
        Coil.setImageLoader(imageLoader)
    }

    private fun initYandexMetrica() {
        // The key comes from BuildConfig, so it is fixed for each build. Crash reporting in this
        // SDK is turned off, which leaves event and activity tracking enabled.
        val configBuilder = YandexMetricaConfig.newConfigBuilder(BuildConfig.APPMETRICA_KEY)
            .withCrashReporting(false)
            .build()
        // Activation happens before the activity tracking and push setup below.
        YandexMetrica.activate(this, configBuilder)
        // Lets the SDK record activity lifecycle events on its own, without manual calls from each
        // screen.
        YandexMetrica.enableActivityAutoTracking(this)

        // Инициализация YandexMetricaPush
        YandexMetricaPush.init(this.applicationContext)
    }

    private fun initFirebase() {
        // Reads the default Firebase options from the app's resources for this process. The
        // FirebaseApp it returns, or null when no options are found, is ignored here.
        FirebaseApp.initializeApp(this)
    }

    private fun initLottie() {
        // Systrace markers make Lottie's work show up as named sections in system traces, which
        // adds tracing overhead.
        Lottie.initialize(LottieConfig.Builder().setEnableSystraceMarkers(true).build())
    }

    /**
     * sampleRate is the fraction of error events sent and tracesSampleRate is the fraction of
     * transactions traced, both from 0.0 to 1.0. For example, 0.25 sends about one in four.
     */
    fun initSentry(sampleRate: Double, tracesSampleRate: Double) = SentryAndroid.init(this) { options ->
        options.sampleRate = sampleRate
        options.tracesSampleRate = tracesSampleRate
    }

    private fun getCurrentProcessName(): String? {
        // Android 9 (API 28) and later return the process name directly, so there is no try block
        // on that path. Older versions search the list of running processes instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else try {
            getRunningProcessName()
        } catch (e: Exception) {
            // Any exception from the older lookup is logged and turned into null, which onCreate
            // treats like the main process.
            android.util.Log.d("#app", "getCurrentProcessName", e)
            null
        }
    }

    /**
     * Scans the running processes for the entry whose pid equals this process's pid and returns
     * its name. The first match wins, and null is returned if none matches.
     */
    private fun getRunningProcessName(): String? {
        val myPid = android.os.Process.myPid()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == myPid) {
                return processInfo.processName
            }
        }

        return null
    }
}
