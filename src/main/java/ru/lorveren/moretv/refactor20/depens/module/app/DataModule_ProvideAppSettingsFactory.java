/*
 * Supplies AppSettings by passing the Application from contextProvider into
 * DataModule.provideAppSettings. get resolves the Application on every call, and the static
 * provideAppSettings makes the module call, so it can also be used without a factory instance.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.data.datasource.local.AppSettings;

public final class DataModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
  public final DataModule module;

  public final Provider<Application> contextProvider;

  public DataModule_ProvideAppSettingsFactory(DataModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(module, contextProvider.get());
  }

  public static DataModule_ProvideAppSettingsFactory create(DataModule module,
      Provider<Application> contextProvider) {
    return new DataModule_ProvideAppSettingsFactory(module, contextProvider);
  }

  public static AppSettings provideAppSettings(DataModule instance, Application context) {
    // A null return from the module method ends in a NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettings(context));
  }
}
