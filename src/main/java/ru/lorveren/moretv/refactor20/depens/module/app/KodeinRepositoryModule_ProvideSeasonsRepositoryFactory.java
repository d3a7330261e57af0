/*
 * Provides a SeasonsRepository by calling KodeinRepositoryModule.provideSeasonsRepository, which
 * needs no dependencies, so the factory keeps just the module.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.common.services.repos.SeasonsRepository;

public final class KodeinRepositoryModule_ProvideSeasonsRepositoryFactory
    implements Factory<SeasonsRepository> {
  public final KodeinRepositoryModule module;

  public KodeinRepositoryModule_ProvideSeasonsRepositoryFactory(KodeinRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SeasonsRepository get() {
    return provideSeasonsRepository(module);
  }

  public static KodeinRepositoryModule_ProvideSeasonsRepositoryFactory create(
      KodeinRepositoryModule module) {
    return new KodeinRepositoryModule_ProvideSeasonsRepositoryFactory(module);
  }

  public static SeasonsRepository provideSeasonsRepository(KodeinRepositoryModule module) {
    // No caching: each get call builds through the module again, and a null return is rejected
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSeasonsRepository());
  }
}
