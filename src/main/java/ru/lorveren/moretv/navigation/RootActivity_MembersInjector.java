/*
 * Assigns a ClearFilters use case to a RootActivity's field directly, with no null check.
 */
package ru.lorveren.moretv.navigation;

import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters;

public final class RootActivity_MembersInjector {
  public static void injectClearFilters(RootActivity instance, ClearFilters clearFilters) {
    instance.clearFilters = clearFilters;
  }
}
