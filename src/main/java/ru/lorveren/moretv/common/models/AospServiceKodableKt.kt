/*
 * Exposes AospServiceKodable as the decoder looked up from AospService::class.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<AospService>.AospServiceKodable_kodable(): IKodable<AospService> = AospServiceKodable
