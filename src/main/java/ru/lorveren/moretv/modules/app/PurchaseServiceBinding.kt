/*
 * Kodein binding function that exposes PurchaseServiceImpl only as the PurchaseService interface,
 * obtained via getInstance with five dependencies resolved from the container: Application,
 * UserService, SeaBillingService, GoogleStorePurchaseService and PreferencesStorageRepository.
 */
package ru.lorveren.moretv.modules.app

import android.app.Application
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.services.purchases.PurchaseServiceImpl
import ru.lorveren.moretv.user_api.UserService

internal object PurchaseServiceBinding : (NoArgSimpleBindingKodein<*>) -> PurchaseService {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): PurchaseService {
        // Named arguments keep this wiring independent of parameter order; any lookup fails if its
        // type is unbound, and getInstance decides whether repeat calls share one object.
        return PurchaseServiceImpl.getInstance(
            application = binding.instance<Application>(),
            userService = binding.instance<UserService>(),
            seaBillingService = binding.instance<SeaBillingService>(),
                storePurchaseService = binding.instance<GoogleStorePurchaseService>(),
                    preferencesStorageRepository = binding.instance<PreferencesStorageRepository>()
        )
    }
}
