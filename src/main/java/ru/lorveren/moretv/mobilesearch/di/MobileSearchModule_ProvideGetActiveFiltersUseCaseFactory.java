/*
 * Dagger factory for GetActiveFilters. get passes the FiltersHolder from its provider to
 * MobileSearchModule.provideGetActiveFiltersUseCase; it is the same holder type the ApplyFilters
 * factory receives.
 */
package ru.lorveren.moretv.mobilesearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetActiveFilters;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory implements Factory<GetActiveFilters> {
  public final MobileSearchModule module;

  public final Provider<FiltersHolder> filtersHolderProvider;

  public MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory(MobileSearchModule module,
      Provider<FiltersHolder> filtersHolderProvider) {
    this.module = module;
    this.filtersHolderProvider = filtersHolderProvider;
  }

  @Override
  public GetActiveFilters get() {
    // The holder is fetched anew on each get. Whether this use case and ApplyFilters share one
    // holder depends on that provider's scope.
    return provideGetActiveFiltersUseCase(module, filtersHolderProvider.get());
  }

  public static MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory create(
      MobileSearchModule module, Provider<FiltersHolder> filtersHolderProvider) {
    return new MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory(module, filtersHolderProvider);
  }

  public static GetActiveFilters provideGetActiveFiltersUseCase(MobileSearchModule instance,
      FiltersHolder filtersHolder) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetActiveFiltersUseCase(filtersHolder));
  }
}
