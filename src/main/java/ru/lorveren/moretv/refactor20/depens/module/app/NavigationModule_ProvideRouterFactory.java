/*
 * Hands out the Router produced by NavigationModule.provideRouter, which takes no other
 * dependencies; get() delegates to the static provideRouter, which rejects a null result.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.router.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  public final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static Router provideRouter(NavigationModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
