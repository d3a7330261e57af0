/*
 * Supplies AnalyticService from KodeinAlternativeModule.provideAnalyticService, which takes no
 * arguments, so this factory holds only the module and calls it again on every get.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.analytics_api.AnalyticService;

public final class KodeinAlternativeModule_ProvideAnalyticServiceFactory implements Factory<AnalyticService> {
  public final KodeinAlternativeModule module;

  public KodeinAlternativeModule_ProvideAnalyticServiceFactory(KodeinAlternativeModule module) {
    this.module = module;
  }

  @Override
  public AnalyticService get() {
    return provideAnalyticService(module);
  }

  public static KodeinAlternativeModule_ProvideAnalyticServiceFactory create(
      KodeinAlternativeModule module) {
    return new KodeinAlternativeModule_ProvideAnalyticServiceFactory(module);
  }

  public static AnalyticService provideAnalyticService(KodeinAlternativeModule instance) {
    // Any null returned by the module method is turned into a NullPointerException at this point,
    // before a consumer can see it.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticService());
  }
}
