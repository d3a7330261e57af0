/*
 * Extension on the PaymentHistory class reference that returns the PaymentHistoryKodable JSON
 * codec.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentHistory>.`PaymentHistoryKodable_kodable`(): IKodable<PaymentHistory> {
    return PaymentHistoryKodable
}
