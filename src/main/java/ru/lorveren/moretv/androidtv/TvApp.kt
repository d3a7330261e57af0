/*
 * Sets up the Android TV application process. It registers modules through Modules.register,
 * starts Koin with the full list of feature modules, and then runs the base application's startup.
 * The application publishes itself through App.shared as soon as it is constructed. It also acts
 * as the WorkManager configuration provider.
 */
package ru.lorveren.moretv.androidtv

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import ru.lorveren.moretv.avod.mobile.di.avodMobileModule
import org.koin.core.logger.Level
import androidx.work.Configuration

import ru.lorveren.moretv.BuildConfig
import ru.lorveren.moretv.androidtv.di.appDataModule
import ru.lorveren.moretv.androidtv.di.appServiceModule
import ru.lorveren.moretv.androidtv.di.getPurchaseService
import ru.lorveren.moretv.androidtv.di.tvViewModelModule
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.di.proxyPaywallModule
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.modules.TvAuthModule
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.di.winkInfoModule
import ru.lorveren.moretv.authorization.di.authDataModule
import ru.lorveren.moretv.availability.di.availabilityMapperModule
import ru.lorveren.moretv.beholder.di.beholderModule
import ru.lorveren.moretv.block.di.blockModule
import ru.lorveren.moretv.channels.api.channelsModule
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.SeaApplication
import ru.lorveren.moretv.common.analytics.dorrara.di.dorraraModule
import ru.lorveren.moretv.common.modules.Modules
import ru.lorveren.moretv.analytics.AnalyticsModule
import ru.lorveren.moretv.tracks.di.tracksModule
import ru.lorveren.moretv.common.modules.auth.AuthModule
import ru.lorveren.moretv.common.modules.player.progress.BeholderAuthModule
import ru.lorveren.moretv.im_lucky_tv.di.luckyTvProjectsModule
import ru.lorveren.moretv.im_lucky_tv.di.luckyTvViewModelModule
import ru.lorveren.moretv.linkingcardtv.di.cardInputFlowViewModelModule
import ru.lorveren.moretv.network.di.networkModule
import ru.lorveren.moretv.new_offer_tv.di.newOfferTvModule
import ru.lorveren.moretv.onboardning.di.onBoardingDataModule
import ru.lorveren.moretv.onboardning.di.onBoardingUseCaseModule
import ru.lorveren.moretv.onboardning.di.onBoardingViewModelModule
import ru.lorveren.moretv.playercontrolstv.di.tvPlayerControlsModule
import ru.lorveren.moretv.privacy_agreement.di.privacyAgreementModule
import ru.lorveren.moretv.project.di.projectModules
import ru.lorveren.moretv.register_login.di.registerLoginViewModelModule
import ru.lorveren.moretv.register_login.di.registerUseCaseModule
import ru.lorveren.moretv.subscription_manager.tv.di.subscriptionManagerModule
import ru.lorveren.moretv.tv.di.userAlarmModuleTv
import ru.lorveren.moretv.winkBlock.di.winkBlockModules

/**
 * As a Configuration.Provider, the application supplies WorkManager's settings; the builder sets
 * no options, so every value is a WorkManager default.
 */
class TvApp : SeaApplication(), App, Configuration.Provider {

    // WorkManager starts on its first use with this (the home-screen channels' worker)
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    init {
        // Runs at construction, before onCreate, so App.shared is already set while modules are
        // registered and Koin starts below.
        App.shared = this
    }

    /**
     * Android calls this once per process, which startKoin needs: a second start in the same
     * process throws.
     */
    override fun onCreate() {
        // Kodein first, then Koin; the base class's onCreate bootstraps Kodein once Koin is up.
        Modules.register(AnalyticsModule, AuthModule, AppModule, TvAuthModule, BeholderAuthModule)

        // Builds the global Koin container from the listed modules; anything resolved through Koin
        // in the app must be defined in one of them.
        startKoin {
            // Level.ERROR limits Koin's own logging to errors.
            androidLogger(Level.ERROR)
            // Makes this application available to module definitions as the Android context.
            androidContext(this@TvApp)
            // getPurchaseService receives a BuildConfig constant, so which purchase module is
            // loaded is fixed for each build, not chosen at run time.
            modules(
                listOf(
                    appDataModule,
                    appServiceModule,
                    avodMobileModule,
                    getPurchaseService(BuildConfig.IS_BUILD_FOR_AOSP),
                    tvViewModelModule,
                    networkModule,
                    authDataModule,
                    availabilityMapperModule,
                    tracksModule,
                    beholderModule,
                    dorraraModule,
                    projectModules,
                    blockModule,
                    winkBlockModules,
                    userAlarmModuleTv,
                    registerLoginViewModelModule,
                    registerUseCaseModule,
                    proxyPaywallModule,
                    winkInfoModule,
                    subscriptionManagerModule,
                    newOfferTvModule,
                    cardInputFlowViewModelModule,
                    luckyTvViewModelModule,
                    luckyTvProjectsModule,
                    tvPlayerControlsModule,
                    channelsModule,
                    privacyAgreementModule,
                    onBoardingDataModule,
                    onBoardingUseCaseModule,
                    onBoardingViewModelModule,
                )
            )
        }

        // Must stay after startKoin; moving it above would run the base startup before any Koin
        // module is loaded.
        super.onCreate()
    }
}
