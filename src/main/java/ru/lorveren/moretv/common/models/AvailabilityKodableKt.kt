/*
 * Returns the AvailabilityKodable singleton when called as Availability::class.kodable().
 */
@file:JvmName("AvailabilityKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AvailabilityKodable_kodable")
fun KClass<Availability>.kodable(): IKodable<Availability> = AvailabilityKodable
