/*
 * Dagger module that binds the app-wide service interfaces (purchases, billing, analytics, auth,
 * push tokens, network reachability, settings and user) to concrete singletons. Several providers
 * only forward to a class's own getInstance accessor, so the object comes from that class and
 * @Singleton keeps the component reusing the first one it got. The services form a chain: the
 * Application's preferences feed AppSettingsService, which feeds AuthService, which feeds
 * UserService, which together with billing, the Google Play service and
 * PreferencesStorageRepository from KodeinRepositoryModule feeds PurchaseService. Dagger resolves
 * that chain in dependency order, so asking for PurchaseService first builds every service it
 * depends on.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticServiceImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.AuthServiceImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityServiceImpl
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsServiceImpl
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.common.services.userservice.UserServiceImpl
import ru.lorveren.moretv.services.notificationService.SendPushTokenServiceImpl
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl
import ru.lorveren.moretv.services.purchases.PurchaseServiceImpl

@Module
class KodeinAlternativeModule {

    /**
     * The Google Play service gets the Application and the analytics singleton, so analytics is
     * built before any purchase object.
     */
    @Singleton
    @Provides
    fun provideGooglePlayPurchaseService(application: Application, analyticService: AnalyticService): GoogleStorePurchaseService {
        return GooglePlayPurchaseServiceImpl.getInstance(application, analyticService)
    }

    @Singleton
    @Provides
    fun providePurchaseService(
        application: Application,
        seaBillingService: SeaBillingService,
        storePurchaseService: GoogleStorePurchaseService,
        userService: UserService,
        preferencesRepository: PreferencesStorageRepository
    ): PurchaseService {
        // Arguments go in a different order than the parameters are declared: the user service
        // comes before the billing service here.
        return PurchaseServiceImpl.getInstance(
            application,
            userService,
            seaBillingService,
            storePurchaseService,
            preferencesRepository)
    }

    @Singleton
    @Provides
    fun provideSeaBillingService(context: Application): SeaBillingService {
        return CommonSeaBillingService()
    }

    /**
     * Analytics needs nothing from the graph, so it can be created first and shared by the Google
     * Play and favourites providers.
     */
    @Singleton
    @Provides
    fun provideAnalyticService(
    ): AnalyticService =
            AnalyticServiceImpl.getInstance()

    /**
     * Auth depends only on the settings service below, so creating auth also opens the app's
     * SharedPreferences.
     */
    @Singleton
    @Provides
    fun provideAuthService(
        appSettingsService: AppSettingsService
    ): AuthService = AuthServiceImpl.getInstance(appSettingsService)

    @Singleton
    @Provides
    fun provideSendPushTokenServiceImpl(): SendPushTokenService = SendPushTokenServiceImpl()

    @Singleton
    @Provides
    fun provideNetworkReachabilityService(
        context: Application
    ): NetworkReachabilityService {
        // getSystemService returns an untyped object; CONNECTIVITY_SERVICE maps to
        // ConnectivityManager, so the cast matches the platform's contract.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NetworkReachabilityServiceImpl(manager, context)
    }

    @Singleton
    @Provides
    fun provideAppSettingsService(
        context: Application
    ): AppSettingsService {
        val contentResolver = context.contentResolver
        // The file name is the package name plus "_preferences" in private mode, the same name
        // PreferenceManager's default preferences use, so values stored through either path land
        // in one file; for package com.example.app the file is com.example.app_preferences.
        val sharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        return AppSettingsServiceImpl(contentResolver, sharedPreferences)
    }

    @Singleton
    @Provides
    fun provideUserService(
        authService: AuthService,
        networkReachabilityService: NetworkReachabilityService,
        analyticService: AnalyticService,
        sendPushTokenService: SendPushTokenService,
        preferencesRepository: PreferencesStorageRepository
    ): UserService {
        // UserServiceImpl supplies its own instance; because PurchaseService takes UserService,
        // the user service and its auth and reachability dependencies exist before any purchase
        // service.
        return UserServiceImpl.getInstance(
            authService,
            networkReachabilityService,
            preferencesRepository)
    }
}
