/*
 * Exposes AospPriceKodable as the decoder looked up from AospPrice::class.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<AospPrice>.AospPriceKodable_kodable(): IKodable<AospPrice> = AospPriceKodable
