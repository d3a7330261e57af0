/*
 * Dagger Factory that builds an InjectingSavedStateViewModelFactory from two maps keyed by
 * ViewModel class: one of assisted saved-state factories and one of plain ViewModel providers. The
 * maps sit behind providers and are read only when get runs. create just wraps the providers,
 * while newInstance takes ready maps and skips the Provider layer.
 */
package ru.lorveren.moretv.core.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InjectingSavedStateViewModelFactory_Factory
    implements Factory<InjectingSavedStateViewModelFactory> {
  // This provider is read on each get, so each call may receive a freshly provided map.
  public final Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider;

  // The values are Provider<ViewModel>, so a ViewModel in this map is created only when its own
  // get is called, not when the map is built.
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider;

  public InjectingSavedStateViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
    this.assistedFactoriesProvider = assistedFactoriesProvider;
    this.viewModelProvidersProvider = viewModelProvidersProvider;
  }

  @Override
  public InjectingSavedStateViewModelFactory get() {
    // Nothing is cached here: every call builds a new factory object from whatever the providers
    // return at that moment.
    return newInstance(assistedFactoriesProvider.get(), viewModelProvidersProvider.get());
  }

  public static InjectingSavedStateViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
    return new InjectingSavedStateViewModelFactory_Factory(assistedFactoriesProvider, viewModelProvidersProvider);
  }

  public static InjectingSavedStateViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
    return new InjectingSavedStateViewModelFactory(assistedFactories, viewModelProviders);
  }
}
