/*
 * Returns the Money codec when called on the Money class reference.
 */
@file:JvmName("MoneyKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Money>.MoneyKodable_kodable(): IKodable<Money> = MoneyKodable
