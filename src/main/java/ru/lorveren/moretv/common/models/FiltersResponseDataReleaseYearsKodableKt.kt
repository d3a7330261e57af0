/*
 * Exposes FiltersResponseDataReleaseYearsKodable as an extension on the ReleaseYears class
 * reference, so callers can get the reader from the type.
 */
@file:JvmName("FiltersResponseDataReleaseYearsKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FiltersResponse.Data.ReleaseYears>.FiltersResponseDataReleaseYearsKodable_kodable(): IKodable<FiltersResponse.Data.ReleaseYears> =
    FiltersResponseDataReleaseYearsKodable
