/*
 * Builds two Koin modules that bind purchase services as singletons, and getPurchaseService
 * returns one of them based on the isAosp flag. Both modules bind PurchaseService, but only the
 * Google module also binds StorePurchaseService.
 */
package ru.lorveren.moretv.androidtv.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.androidtv.services.purchase.AOSPPurchaseServiceImpl
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl
import ru.lorveren.moretv.androidtv.services.purchase.PurchaseServiceImpl
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.StorePurchaseService

val googlePurchaseServiceModule = module {
    single<PurchaseService> {
        // Koin resolves each get() from the parameter types of getInstance, so every dependency it
        // needs must be declared in some other loaded module.
        PurchaseServiceImpl.getInstance(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<StorePurchaseService> {
        GooglePlayPurchaseServiceImpl.getInstance(
            get(),
            get()
        )
    }
}

val aospPurchaseServiceModule = module {
    single<PurchaseService> {
        AOSPPurchaseServiceImpl.getInstance(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

// AOSP builds get the purchase service without Google Play billing
fun getPurchaseService(isAosp: Boolean): Module = if (isAosp) aospPurchaseServiceModule else googlePurchaseServiceModule
