/*
 * Supplies the PurchaseService binding by resolving five untagged dependencies from the Kodein
 * container and handing them to PurchaseServiceImpl.getInstance. Each lookup uses its own Ref
 * token, so the requested type stays explicit at the call site.
 */
package ru.lorveren.moretv.androidtv

import android.app.Application

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.androidtv.services.purchase.PurchaseServiceImpl
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.user_api.UserService

/**
 * The declared result is the PurchaseService interface, so the binding exposes the interface
 * rather than the implementation class.
 */
object PurchaseServiceProvider : (NoArgSimpleBindingKodein<Any?>) -> PurchaseService {
	override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): PurchaseService {
		// Dependencies resolve left to right: Application, UserService, SeaBillingService,
		// GoogleStorePurchaseService, then PreferencesStorageRepository. Only the first lookup
		// casts the receiver, and the later ones use the smart cast.
		return PurchaseServiceImpl.getInstance(
				(receiver as DKodeinAware).dkodein.Instance<Application>(TT(PurchaseApplicationRef()), null),
				receiver.dkodein.Instance<UserService>(TT(PurchaseUserServiceRef()), null),
				receiver.dkodein.Instance<SeaBillingService>(TT(PurchaseSeaBillingServiceRef()), null),
				receiver.dkodein.Instance<GoogleStorePurchaseService>(
						TT(PurchaseGoogleStorePurchaseServiceRef()), null),
				receiver.dkodein.Instance<PreferencesStorageRepository>(
						TT(PurchasePreferencesStorageRepositoryRef()), null))
	}
}
