/*
 * Creates a PreferencesStorageRepository from the Android Application resolved through
 * contextProvider, delegating the construction to
 * KodeinRepositoryModule.providePreferencesStorageRepository.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository;

public final class KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory
    implements Factory<PreferencesStorageRepository> {
  public final KodeinRepositoryModule module;

  /**
   * Typed as Provider<Application>, so the module always receives the application object itself
   * rather than any other kind of Context.
   */
  public final Provider<Application> contextProvider;

  public KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory(
      KodeinRepositoryModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesStorageRepository get() {
    // The Application is fetched on each get call before the module runs; nothing from earlier
    // calls is reused.
    return providePreferencesStorageRepository(module, contextProvider.get());
  }

  public static KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory create(
      KodeinRepositoryModule module, Provider<Application> contextProvider) {
    return new KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory(module, contextProvider);
  }

  public static PreferencesStorageRepository providePreferencesStorageRepository(
      KodeinRepositoryModule module, Application context) {
    // A null return from the module is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesStorageRepository(context));
  }
}
