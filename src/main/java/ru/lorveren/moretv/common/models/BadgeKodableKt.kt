/*
 * Returns the BadgeKodable singleton when called as Badge::class.kodable().
 */
@file:JvmName("BadgeKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("BadgeKodable_kodable")
fun KClass<Badge>.kodable(): IKodable<Badge> = BadgeKodable
