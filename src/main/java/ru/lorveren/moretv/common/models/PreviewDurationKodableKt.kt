/*
 * Gives PreviewDuration::class.kodable, which returns PreviewDurationKodable; the JvmName
 * annotations give the file facade and the getter their own JVM names.
 */
@file:JvmName("PreviewDurationKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@get:JvmName("PreviewDurationKodable_kodable")
val KClass<PreviewDuration>.kodable: IKodable<PreviewDuration> get() = PreviewDurationKodable
