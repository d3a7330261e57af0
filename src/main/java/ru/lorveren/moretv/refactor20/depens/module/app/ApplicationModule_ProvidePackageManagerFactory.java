/*
 * Supplies the PackageManager binding by asking the Application provider for its value and handing
 * it to ApplicationModule.providePackageManager. get resolves the Application on each call and
 * goes through the static providePackageManager, which can also be called directly.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidePackageManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidePackageManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidePackageManagerFactory(module, applicationProvider);
  }

  public static PackageManager providePackageManager(ApplicationModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null PackageManager from this path.
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(application));
  }
}
