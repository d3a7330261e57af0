/*
 * Lets callers get the FiltersResponseDataGenreKodable decoder from the class reference, as in
 * Genre::class.kodable().
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.models.FiltersResponse.Data.Genre

@JvmName("FiltersResponseDataGenreKodable_kodable")
fun KClass<Genre>.kodable(): IKodable<Genre> = FiltersResponseDataGenreKodable
