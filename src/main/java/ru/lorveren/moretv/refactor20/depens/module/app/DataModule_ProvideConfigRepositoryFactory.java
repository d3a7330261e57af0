/*
 * Supplies the ConfigRepository built by DataModule.provideConfigRepository from three other
 * bindings: AppSettings, PackageManager and ContentResolver. The factory holds a provider for
 * each. get resolves all three and passes them, with the module, to the static
 * provideConfigRepository, which rejects a null result.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.data.datasource.local.AppSettings;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class DataModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  public final DataModule module;

  public final Provider<AppSettings> appSettingsProvider;

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public DataModule_ProvideConfigRepositoryFactory(DataModule module,
      Provider<AppSettings> appSettingsProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public ConfigRepository get() {
    // The three providers are asked in the order AppSettings, PackageManager, ContentResolver on
    // every call; an exception from an earlier one prevents the later ones from running.
    return provideConfigRepository(module, appSettingsProvider.get(), packageManagerProvider.get(), contentResolverProvider.get());
  }

  public static DataModule_ProvideConfigRepositoryFactory create(DataModule module,
      Provider<AppSettings> appSettingsProvider, Provider<PackageManager> packageManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new DataModule_ProvideConfigRepositoryFactory(module, appSettingsProvider, packageManagerProvider, contentResolverProvider);
  }

  public static ConfigRepository provideConfigRepository(DataModule instance,
      AppSettings appSettings, PackageManager packageManager, ContentResolver contentResolver) {
    // A null repository from the module method triggers a NullPointerException rather than being
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(appSettings, packageManager, contentResolver));
  }
}
