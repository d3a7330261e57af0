package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

/**
 * Расширение для KClass<ShortCast>. Возвращает [ShortCastKodable].
 */
@JvmName("ShortCastKodable_kodable")
fun KClass<ShortCast>.kodable(): IKodable<ShortCast> = ShortCastKodable
