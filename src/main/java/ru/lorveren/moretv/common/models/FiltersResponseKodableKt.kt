/*
 * Exposes FiltersResponseKodable as an extension on the FiltersResponse class reference.
 */
@file:JvmName("FiltersResponseKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FiltersResponse>.FiltersResponseKodable_kodable(): IKodable<FiltersResponse> =
    FiltersResponseKodable
