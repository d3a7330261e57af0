/*
 * Lets callers reach NamedProjectCollectionKodable through
 * NamedProjectCollection::class.kodable(), with fixed JVM names for this file and function.
 */
@file:JvmName("NamedProjectCollectionKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("NamedProjectCollectionKodable_kodable")
fun KClass<NamedProjectCollection>.kodable(): IKodable<NamedProjectCollection> = NamedProjectCollectionKodable
