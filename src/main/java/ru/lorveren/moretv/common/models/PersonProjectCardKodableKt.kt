/*
 * Lets PersonProjectCard::class.kodable() return the PersonProjectCardKodable object for JSON
 * reading and writing.
 */
@file:JvmName("PersonProjectCardKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PersonProjectCardKodable_kodable")
fun KClass<PersonProjectCard>.kodable(): IKodable<PersonProjectCard> = PersonProjectCardKodable
