/*
 * Maps DrmType::class.kodable() to the DrmTypeKodable object, so the adapter can be reached from
 * the class reference.
 */
@file:JvmName("DrmTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("DrmTypeKodable_kodable")
fun KClass<DrmType>.kodable(): IKodable<DrmType> = DrmTypeKodable
