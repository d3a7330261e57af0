/*
 * Lets callers get the JsonReceiptRequest codec from its class, as
 * JsonReceiptRequest::class.JsonReceiptRequestKodable_kodable().
 */
@file:JvmName("JsonReceiptRequestKodableKt")

package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<JsonReceiptRequest>.JsonReceiptRequestKodable_kodable(): IKodable<JsonReceiptRequest> {
return JsonReceiptRequestKodable
}
