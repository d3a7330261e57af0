/*
 * Lets callers get the FiltersResponseDataCountryKodable decoder from the class reference, as in
 * Country::class.kodable().
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.models.FiltersResponse.Data.Country

@JvmName("FiltersResponseDataCountryKodable_kodable")
fun KClass<Country>.kodable(): IKodable<Country> = FiltersResponseDataCountryKodable
