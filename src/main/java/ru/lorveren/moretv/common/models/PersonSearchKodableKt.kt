/*
 * Lets PersonSearch::class.kodable() return PersonSearchKodable for JSON reading and writing.
 */
@file:JvmName("PersonSearchKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PersonSearchKodable_kodable")
fun KClass<PersonSearch>.kodable(): IKodable<PersonSearch> = PersonSearchKodable
