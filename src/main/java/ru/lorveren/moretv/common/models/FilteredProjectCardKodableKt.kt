/*
 * Lets callers get the FilteredProjectCardKodable decoder from the class reference, as in
 * FilteredProjectCard::class.kodable().
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("FilteredProjectCardKodable_kodable")
fun KClass<FilteredProjectCard>.kodable(): IKodable<FilteredProjectCard> = FilteredProjectCardKodable
