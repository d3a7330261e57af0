/*
 * Exposes the FavouritesProjectsKodable singleton through an extension on FavouritesProjects'
 * KClass, so the class reference returns that decoder.
 */
@file:JvmName("FavouritesProjectsKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ru.lorveren.moretv.common.widgets_new.grid.v2partial.FavouritesProjects>.FavouritesProjectsKodable_kodable(): IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.FavouritesProjects> =
    FavouritesProjectsKodable
