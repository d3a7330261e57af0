/*
 * Exposes FiltersResponseDataKodable as an extension on the FiltersResponse.Data class reference,
 * under the JVM class name set here.
 */
@file:JvmName("FiltersResponseDataKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FiltersResponse.Data>.FiltersResponseDataKodable_kodable(): IKodable<FiltersResponse.Data> =
    FiltersResponseDataKodable
