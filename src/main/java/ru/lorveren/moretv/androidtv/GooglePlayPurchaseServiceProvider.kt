/*
 * Supplies GooglePlayPurchaseServiceImpl to a no-argument Kodein binding. It resolves the untagged
 * Application and AnalyticService and hands both to getInstance.
 */
package ru.lorveren.moretv.androidtv

import android.app.Application

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl

object GooglePlayPurchaseServiceProvider : (NoArgSimpleBindingKodein<Any?>) -> GooglePlayPurchaseServiceImpl {
	override fun invoke(receiver: NoArgSimpleBindingKodein<Any?>): GooglePlayPurchaseServiceImpl {
		// Arguments resolve left to right, Application first. Only the first lookup casts the
		// receiver to DKodeinAware, and the second relies on Kotlin's smart cast after that cast.
		return GooglePlayPurchaseServiceImpl.getInstance(
				(receiver as DKodeinAware).dkodein.Instance<Application>(TT(GooglePlayPurchaseApplicationRef()), null),
				receiver.dkodein.Instance<AnalyticService>(TT(GooglePlayPurchaseAnalyticServiceRef()), null))
	}
}
