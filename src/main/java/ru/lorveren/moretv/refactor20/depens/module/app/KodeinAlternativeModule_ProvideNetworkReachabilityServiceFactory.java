/*
 * Supplies NetworkReachabilityService by passing the Application from contextProvider to
 * KodeinAlternativeModule.provideNetworkReachabilityService. get resolves the Application on every
 * call and forwards through the static method, which can also be called with an Application
 * already in hand.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService;

public final class KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory implements Factory<NetworkReachabilityService> {
  public final KodeinAlternativeModule module;

  public final Provider<Application> contextProvider;

  public KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory(
      KodeinAlternativeModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkReachabilityService get() {
    // No caching happens here; repeated calls run the module method again unless the surrounding
    // binding is scoped.
    return provideNetworkReachabilityService(module, contextProvider.get());
  }

  public static KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory create(
      KodeinAlternativeModule module, Provider<Application> contextProvider) {
    return new KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory(module, contextProvider);
  }

  public static NetworkReachabilityService provideNetworkReachabilityService(
      KodeinAlternativeModule instance, Application context) {
    // A null service from the module produces a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkReachabilityService(context));
  }
}
