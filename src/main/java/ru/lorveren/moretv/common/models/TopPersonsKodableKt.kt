/*
 * Maps TopPersons::class to its TopPersonsKodable serializer through a KClass extension.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("TopPersonsKodable_kodable")
fun KClass<TopPersons>.kodable(): IKodable<TopPersons> = TopPersonsKodable
