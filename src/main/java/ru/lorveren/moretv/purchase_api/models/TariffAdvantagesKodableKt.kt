/*
 * Exposes the TariffAdvantages codec through the class reference, so
 * TariffAdvantages::class.kodable() returns TariffAdvantagesKodable.
 */
@file:JvmName("TariffAdvantagesKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@Suppress("NOTHING_TO_INLINE")
@JvmName("TariffAdvantagesKodable_kodable")
inline fun KClass<TariffAdvantages>.kodable(): IKodable<TariffAdvantages> = TariffAdvantagesKodable
