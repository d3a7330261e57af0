/*
 * Lets TariffDuration::class return the TariffDurationKodable singleton, in the same way as the
 * PaymentTrial accessor.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<TariffDuration>.TariffDurationKodable_kodable(): IKodable<TariffDuration> = TariffDurationKodable
