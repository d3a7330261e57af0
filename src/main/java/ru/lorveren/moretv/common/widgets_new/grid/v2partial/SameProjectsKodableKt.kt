/*
 * Returns the single SameProjectsKodable object for SameProjects::class, so each call yields that
 * same instance.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SameProjects>.SameProjectsKodable_kodable(): IKodable<SameProjects> {
    return SameProjectsKodable
}
