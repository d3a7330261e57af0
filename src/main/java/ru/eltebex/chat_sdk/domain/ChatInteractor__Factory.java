/*
 * Builds a ChatInteractor for the Toothpick dependency injection library by fetching its four
 * dependencies from the resolved scope and passing them to the constructor in order. Every
 * annotation check returns false, so the binding is neither singleton nor releasable.
 */
package ru.eltebex.chat_sdk.domain;

import io.reactivex.Scheduler;

import ru.eltebex.chat_sdk.data.repository.api.IApiRepository;
import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatInteractor__Factory implements Factory<ChatInteractor> {

  @Override
  public ChatInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EltebexChatConfiguration eltebexConfiguration = targetScope.getInstance(EltebexChatConfiguration.class);
    IUserInfoRepository userInfoRepository = targetScope.getInstance(IUserInfoRepository.class);
    IApiRepository apiRepository = targetScope.getInstance(IApiRepository.class);
    // Scheduler is requested by type only, with no name, so the scope's unnamed Scheduler binding
    // becomes the processing scheduler.
    Scheduler processScheduler = targetScope.getInstance(Scheduler.class);
    return new ChatInteractor(eltebexConfiguration, userInfoRepository, apiRepository, processScheduler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the caller's scope unchanged, so lookups start where injection was requested.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
