/*
 * Builds a UserService on demand by pulling five dependencies from their providers and handing
 * them, with the module instance, to KodeinAlternativeModule.provideUserService. The constructor
 * or create only stores the module and the providers. get resolves each provider at call time and
 * delegates to the static provideUserService, which rejects a null result. Nothing is cached here,
 * so every get call runs the module method again.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.analytics_api.AnalyticService;
import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService;
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService;
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository;
import ru.lorveren.moretv.user_api.UserService;

public final class KodeinAlternativeModule_ProvideUserServiceFactory
    implements Factory<UserService> {
  /**
   * The module instance whose provideUserService does the real construction; it is held by
   * reference, so any state in the module is shared by every call through this factory.
   */
  public final KodeinAlternativeModule module;

  /**
   * Providers are stored unresolved, so the dependencies are fetched only when get runs, never
   * when the factory is built.
   */
  public final Provider<AuthService> authServiceProvider;

  public final Provider<NetworkReachabilityService> networkReachabilityServiceProvider;

  public final Provider<AnalyticService> analyticServiceProvider;

  public final Provider<SendPushTokenService> sendPushTokenServiceProvider;

  public final Provider<PreferencesStorageRepository> preferencesRepositoryProvider;

  public KodeinAlternativeModule_ProvideUserServiceFactory(
      KodeinAlternativeModule module,
      Provider<AuthService> authServiceProvider,
      Provider<NetworkReachabilityService> networkReachabilityServiceProvider,
      Provider<AnalyticService> analyticServiceProvider,
      Provider<SendPushTokenService> sendPushTokenServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.networkReachabilityServiceProvider = networkReachabilityServiceProvider;
    this.analyticServiceProvider = analyticServiceProvider;
    this.sendPushTokenServiceProvider = sendPushTokenServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public UserService get() {
    // Java evaluates arguments left to right, so the providers are queried in the order auth,
    // reachability, analytics, push token, preferences; if one throws, the later ones are not
    // asked and the module method is not called.
    return provideUserService(module, authServiceProvider.get(), networkReachabilityServiceProvider.get(), analyticServiceProvider.get(), sendPushTokenServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Static creation path that gives the same result as calling the constructor with the same
   * arguments in the same order.
   */
  public static KodeinAlternativeModule_ProvideUserServiceFactory create(
      KodeinAlternativeModule module,
      Provider<AuthService> authServiceProvider,
      Provider<NetworkReachabilityService> networkReachabilityServiceProvider,
      Provider<AnalyticService> analyticServiceProvider,
      Provider<SendPushTokenService> sendPushTokenServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    return new KodeinAlternativeModule_ProvideUserServiceFactory(module, authServiceProvider, networkReachabilityServiceProvider, analyticServiceProvider, sendPushTokenServiceProvider, preferencesRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already at hand;
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
   * null UserService never reaches callers.
   */
  public static UserService provideUserService(KodeinAlternativeModule module,
      AuthService authService, NetworkReachabilityService networkReachabilityService,
      AnalyticService analyticService, SendPushTokenService sendPushTokenService,
      PreferencesStorageRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUserService(authService, networkReachabilityService, analyticService, sendPushTokenService, preferencesRepository));
  }
}
