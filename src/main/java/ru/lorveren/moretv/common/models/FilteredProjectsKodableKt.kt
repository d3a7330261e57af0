/*
 * Lets callers get the FilteredProjectsKodable decoder from the class reference, as in
 * FilteredProjects::class.kodable().
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("FilteredProjectsKodable_kodable")
fun KClass<FilteredProjects>.kodable(): IKodable<FilteredProjects> = FilteredProjectsKodable
