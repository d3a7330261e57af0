/*
 * Builds FiltersHostViewModel instances from six injected dependencies plus a SavedStateHandle
 * that the caller supplies at creation time. The constructor or create stores one Provider per
 * dependency. get then resolves all six and passes them with the handle to newInstance, which
 * calls the view-model constructor. Because the handle only arrives through get, this class does
 * not implement Factory and is reached through FiltersHostViewModel_Factory_Impl.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.lorveren.moretv.data.repository.SubscriptionProvider;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ApplyFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetActiveFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilteredProjectsCount;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilters;

public final class FiltersHostViewModel_Factory {
  /**
   * Providers are kept rather than resolved values, so each get call asks them again; whether that
   * yields shared or fresh objects depends on how each provider is scoped.
   */
  public final Provider<Application> contextProvider;

  public final Provider<SubscriptionProvider> subscriptionProvider;

  public final Provider<GetFilters> getFiltersProvider;

  public final Provider<GetFilteredProjectsCount> getFilteredProjectsCountProvider;

  public final Provider<GetActiveFilters> getActiveFiltersProvider;

  public final Provider<ApplyFilters> applyFiltersProvider;

  public FiltersHostViewModel_Factory(Provider<Application> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider, Provider<GetFilters> getFiltersProvider,
      Provider<GetFilteredProjectsCount> getFilteredProjectsCountProvider,
      Provider<GetActiveFilters> getActiveFiltersProvider,
      Provider<ApplyFilters> applyFiltersProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.getFiltersProvider = getFiltersProvider;
    this.getFilteredProjectsCountProvider = getFilteredProjectsCountProvider;
    this.getActiveFiltersProvider = getActiveFiltersProvider;
    this.applyFiltersProvider = applyFiltersProvider;
  }

  /**
   * Providers are resolved left to right in argument order, so a failure in one stops the later
   * ones from being asked; the handle is passed through untouched.
   */
  public FiltersHostViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(contextProvider.get(), subscriptionProvider.get(), getFiltersProvider.get(), getFilteredProjectsCountProvider.get(), getActiveFiltersProvider.get(), applyFiltersProvider.get(), savedStateHandle);
  }

  public static FiltersHostViewModel_Factory create(Provider<Application> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider, Provider<GetFilters> getFiltersProvider,
      Provider<GetFilteredProjectsCount> getFilteredProjectsCountProvider,
      Provider<GetActiveFilters> getActiveFiltersProvider,
      Provider<ApplyFilters> applyFiltersProvider) {
    return new FiltersHostViewModel_Factory(contextProvider, subscriptionProvider, getFiltersProvider, getFilteredProjectsCountProvider, getActiveFiltersProvider, applyFiltersProvider);
  }

  /**
   * A plain constructor call with no null checks, usable directly when all dependencies are
   * already at hand.
   */
  public static FiltersHostViewModel newInstance(Application context,
      SubscriptionProvider subscriptionProvider, GetFilters getFilters,
      GetFilteredProjectsCount getFilteredProjectsCount, GetActiveFilters getActiveFilters,
      ApplyFilters applyFilters, SavedStateHandle savedStateHandle) {
    return new FiltersHostViewModel(context, subscriptionProvider, getFilters, getFilteredProjectsCount, getActiveFilters, applyFilters, savedStateHandle);
  }
}
