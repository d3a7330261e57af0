package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService

/**
 * Takes no dependencies; p1 is unused and each call constructs a fresh CommonSeaBillingService.
 */
internal object CommonSeaBillingServiceBinding : (NoArgSimpleBindingKodein<*>) -> CommonSeaBillingService {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): CommonSeaBillingService = CommonSeaBillingService()
}
