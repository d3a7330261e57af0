/*
 * Lets callers get the ReceiptRequest codec from its class, as
 * ReceiptRequest::class.ReceiptRequestKodable_kodable().
 */
@file:JvmName("ReceiptRequestKodableKt")

package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ReceiptRequest>.ReceiptRequestKodable_kodable(): IKodable<ReceiptRequest> {
return ReceiptRequestKodable
}
