/*
 * Extension on WatchedAlongWithProject::class that hands back the single
 * WatchedAlongWithProjectKodable object as IKodable<WatchedAlongWithProject>, the same instance on
 * every call.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<WatchedAlongWithProject>.WatchedAlongWithProjectKodable_kodable(): IKodable<WatchedAlongWithProject> {
    return WatchedAlongWithProjectKodable
}
