/*
 * Produces a SubscriptionProvider by resolving a PurchaseService at get time and passing it to
 * KodeinRepositoryModule.provideSubscriptionProvider. Construction only stores references, and
 * each get repeats both the lookup and the module call.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.data.repository.SubscriptionProvider;

public final class KodeinRepositoryModule_ProvideSubscriptionProviderFactory
    implements Factory<SubscriptionProvider> {
  public final KodeinRepositoryModule module;

  /**
   * Queried once per get call; whether that yields a shared PurchaseService is up to the provider.
   */
  public final Provider<PurchaseService> purchaseServiceProvider;

  public KodeinRepositoryModule_ProvideSubscriptionProviderFactory(
      KodeinRepositoryModule module, Provider<PurchaseService> purchaseServiceProvider) {
    this.module = module;
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public SubscriptionProvider get() {
    return provideSubscriptionProvider(module, purchaseServiceProvider.get());
  }

  public static KodeinRepositoryModule_ProvideSubscriptionProviderFactory create(
      KodeinRepositoryModule module, Provider<PurchaseService> purchaseServiceProvider) {
    return new KodeinRepositoryModule_ProvideSubscriptionProviderFactory(module, purchaseServiceProvider);
  }

  public static SubscriptionProvider provideSubscriptionProvider(KodeinRepositoryModule module,
      PurchaseService purchaseService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // helper never hands back null, whether it is called from get or directly.
    return Preconditions.checkNotNullFromProvides(module.provideSubscriptionProvider(purchaseService));
  }
}
