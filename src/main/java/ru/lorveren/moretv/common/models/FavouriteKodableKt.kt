/*
 * Exposes FavouriteKodable as an extension on Favourite::class, under a fixed Java class name.
 */
@file:JvmName("FavouriteKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<Favourite>.FavouriteKodable_kodable(): IKodable<Favourite> = FavouriteKodable
