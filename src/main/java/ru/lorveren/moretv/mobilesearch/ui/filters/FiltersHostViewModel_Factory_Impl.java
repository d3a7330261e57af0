/*
 * Adapts FiltersHostViewModel_Factory to the AssistedSavedStateViewModelFactory interface,
 * forwarding each create(handle) to the delegate's get(handle).
 */
package ru.lorveren.moretv.mobilesearch.ui.filters;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import ru.lorveren.moretv.core.di.AssistedSavedStateViewModelFactory;

public final class FiltersHostViewModel_Factory_Impl implements AssistedSavedStateViewModelFactory {
  public final FiltersHostViewModel_Factory delegateFactory;

  public FiltersHostViewModel_Factory_Impl(FiltersHostViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FiltersHostViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter rather than building another.
   */
  public static Provider<Object> create(
      FiltersHostViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FiltersHostViewModel_Factory_Impl(delegateFactory));
  }
}
