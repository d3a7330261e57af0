/*
 * Sets the lazily resolved view-model factory on a FiltersHostFragment by direct field assignment,
 * storing whatever value is passed, including null.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters;

import dagger.Lazy;

import ru.lorveren.moretv.core.di.InjectingSavedStateViewModelFactory;

public final class FiltersHostFragment_MembersInjector {
  public static void injectAbstractViewModelFactory(FiltersHostFragment instance,
      Lazy<InjectingSavedStateViewModelFactory> abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
