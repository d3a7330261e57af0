/*
 * Creates a new SendPushTokenServiceImpl for a no-argument Kodein binding; the receiver is ignored
 * and nothing is injected.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.androidtv.services.SendPushTokenServiceImpl

object SendPushTokenServiceProvider : (NoArgSimpleBindingKodein<Any?>) -> SendPushTokenServiceImpl {
  override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): SendPushTokenServiceImpl = SendPushTokenServiceImpl()
}
