/*
 * Makes Favourites::class.kodable() return FavouritesKodable; JvmName keeps such KClass extensions
 * from clashing on the JVM.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("FavouritesKodable_kodable")
fun KClass<Favourites>.kodable(): IKodable<Favourites> = FavouritesKodable
