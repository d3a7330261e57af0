package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.services.notificationService.SendPushTokenServiceImpl

/**
 * Takes no dependencies; binding is unused and each call constructs a new SendPushTokenServiceImpl.
 */
internal object SendPushTokenServiceBinding : (NoArgSimpleBindingKodein<*>) -> SendPushTokenServiceImpl {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): SendPushTokenServiceImpl = SendPushTokenServiceImpl()
}
