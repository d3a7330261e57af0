/*
 * Exposes FavouritesKodable as an extension on Favourites::class, under a fixed Java class name.
 */
@file:JvmName("FavouritesKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<Favourites>.FavouritesKodable_kodable(): IKodable<Favourites> = FavouritesKodable
