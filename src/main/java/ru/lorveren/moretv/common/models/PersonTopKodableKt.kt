/*
 * Lets PersonTop::class.kodable return PersonTopKodable, with a fixed JVM getter name.
 */
@file:JvmName("PersonTopKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@get:JvmName("PersonTopKodable_kodable")
val KClass<PersonTop>.kodable: IKodable<PersonTop> get() = PersonTopKodable
