/*
 * Exposes SeasonTypeKodable through an extension function on the SeasonType class reference.
 */
@file:JvmName("SeasonTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SeasonType>.SeasonTypeKodable_kodable(): IKodable<SeasonType> = SeasonTypeKodable
