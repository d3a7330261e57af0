/*
 * Returns the single SportProjectsKodable object for SportProjects::class, typed as
 * IKodable<SportProjects>.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SportProjects>.SportProjectsKodable_kodable(): IKodable<SportProjects> {
    return SportProjectsKodable
}
