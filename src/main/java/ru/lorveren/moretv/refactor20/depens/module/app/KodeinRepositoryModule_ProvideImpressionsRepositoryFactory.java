/*
 * Supplies an ImpressionsRepository straight from
 * KodeinRepositoryModule.provideImpressionsRepository, which takes no dependencies, so the factory
 * holds only the module.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository;

public final class KodeinRepositoryModule_ProvideImpressionsRepositoryFactory
    implements Factory<ImpressionsRepository> {
  public final KodeinRepositoryModule module;

  public KodeinRepositoryModule_ProvideImpressionsRepositoryFactory(KodeinRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ImpressionsRepository get() {
    return provideImpressionsRepository(module);
  }

  public static KodeinRepositoryModule_ProvideImpressionsRepositoryFactory create(
      KodeinRepositoryModule module) {
    return new KodeinRepositoryModule_ProvideImpressionsRepositoryFactory(module);
  }

  public static ImpressionsRepository provideImpressionsRepository(KodeinRepositoryModule module) {
    // A null from the module becomes a NullPointerException here, and because get has no cache,
    // every call asks the module anew.
    return Preconditions.checkNotNullFromProvides(module.provideImpressionsRepository());
  }
}
