/*
 * Extension on the Payment class reference that returns the PaymentKodable codec.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Payment>.`PaymentKodable_kodable`(): IKodable<Payment> {
    return PaymentKodable
}
