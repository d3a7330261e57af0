package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService

/**
 * Takes no dependencies; binding is unused and each call constructs a fresh CommonSeaBillingService.
 */
internal object CommonSeaBillingServiceBinding : (NoArgSimpleBindingKodein<*>) -> CommonSeaBillingService {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): CommonSeaBillingService = CommonSeaBillingService()
}
