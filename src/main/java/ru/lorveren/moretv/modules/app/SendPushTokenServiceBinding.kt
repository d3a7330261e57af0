package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.services.notificationService.SendPushTokenServiceImpl

/**
 * Takes no dependencies; p1 is unused and each call constructs a new SendPushTokenServiceImpl.
 */
internal object SendPushTokenServiceBinding : (NoArgSimpleBindingKodein<*>) -> SendPushTokenServiceImpl {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): SendPushTokenServiceImpl = SendPushTokenServiceImpl()
}
