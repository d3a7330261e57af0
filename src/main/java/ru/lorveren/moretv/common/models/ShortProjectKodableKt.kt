/*
 * Lets callers get ShortProjectKodable as ShortProject::class.kodable(), under a distinct JVM
 * name.
 */
@file:JvmName("ShortProjectKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ShortProjectKodable_kodable")
fun KClass<ShortProject>.kodable(): IKodable<ShortProject> = ShortProjectKodable
