/*
 * Returns the DigestCardKodable singleton for DigestCard::class.kodable(), under a distinct JVM
 * name.
 */
@file:JvmName("DigestCardKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("DigestCardKodable_kodable")
fun KClass<DigestCard>.kodable(): IKodable<DigestCard> = DigestCardKodable
