/*
 * Supplies the StormWallService built by NetworkModule.provideStormWallService, which takes no
 * inputs; both OkHttpClient factories beside it take this service as a dependency.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.common.services.stormwall.StormWallService;

public final class NetworkModule_ProvideStormWallServiceFactory implements Factory<StormWallService> {
  public final NetworkModule module;

  public NetworkModule_ProvideStormWallServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StormWallService get() {
    return provideStormWallService(module);
  }

  public static NetworkModule_ProvideStormWallServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideStormWallServiceFactory(module);
  }

  public static StormWallService provideStormWallService(NetworkModule instance) {
    // A null service from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStormWallService());
  }
}
