/*
 * Exposes the shared GooglePLayPurchaesJsonKodable singleton as an extension on the
 * GooglePLayPurchaesJson class reference.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

/**
 * Kodable realization
 */
fun KClass<GooglePLayPurchaesJson>.`GooglePLayPurchaesJsonKodable_kodable`() : IKodable<GooglePLayPurchaesJson> {
    return GooglePLayPurchaesJsonKodable
}
