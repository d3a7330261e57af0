/*
 * Makes AllCast::class.kodable() return the shared AllCastKodable object.
 */
@file:JvmName("AllCastKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AllCastKodable_kodable")
fun KClass<AllCast>.kodable(): IKodable<AllCast> = AllCastKodable
