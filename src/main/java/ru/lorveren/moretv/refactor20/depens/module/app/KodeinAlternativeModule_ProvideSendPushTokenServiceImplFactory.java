/*
 * Supplies SendPushTokenService from KodeinAlternativeModule.provideSendPushTokenServiceImpl,
 * which takes no arguments, so the factory's only state is the module reference.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService;

public final class KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory implements Factory<SendPushTokenService> {
  public final KodeinAlternativeModule module;

  public KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory(
      KodeinAlternativeModule module) {
    this.module = module;
  }

  @Override
  public SendPushTokenService get() {
    // Every get goes straight to the module method; no value is cached in this factory.
    return provideSendPushTokenServiceImpl(module);
  }

  public static KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory create(
      KodeinAlternativeModule module) {
    return new KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory(module);
  }

  public static SendPushTokenService provideSendPushTokenServiceImpl(KodeinAlternativeModule instance) {
    // The returned service is checked for null, and a null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSendPushTokenServiceImpl());
  }
}
