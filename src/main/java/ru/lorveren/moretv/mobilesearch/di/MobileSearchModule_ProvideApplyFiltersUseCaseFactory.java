/*
 * Dagger factory for the ApplyFilters use case. get pulls an Application and a FiltersHolder from
 * their providers and hands them to MobileSearchModule.provideApplyFiltersUseCase. create only
 * wraps the module and the providers, and the static provider method can also be called directly
 * with ready values.
 */
package ru.lorveren.moretv.mobilesearch.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ApplyFilters;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideApplyFiltersUseCaseFactory implements Factory<ApplyFilters> {
  public final MobileSearchModule module;

  public final Provider<Application> contextProvider;

  public final Provider<FiltersHolder> filtersHolderProvider;

  public MobileSearchModule_ProvideApplyFiltersUseCaseFactory(MobileSearchModule module,
      Provider<Application> contextProvider, Provider<FiltersHolder> filtersHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.filtersHolderProvider = filtersHolderProvider;
  }

  @Override
  public ApplyFilters get() {
    // Both providers are queried on every call, and no result is cached here, so any reuse depends
    // on how the providers and the module are scoped.
    return provideApplyFiltersUseCase(module, contextProvider.get(), filtersHolderProvider.get());
  }

  public static MobileSearchModule_ProvideApplyFiltersUseCaseFactory create(
      MobileSearchModule module, Provider<Application> contextProvider,
      Provider<FiltersHolder> filtersHolderProvider) {
    return new MobileSearchModule_ProvideApplyFiltersUseCaseFactory(module, contextProvider, filtersHolderProvider);
  }

  public static ApplyFilters provideApplyFiltersUseCase(MobileSearchModule instance,
      Application context, FiltersHolder filtersHolder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplyFiltersUseCase(context, filtersHolder));
  }
}
