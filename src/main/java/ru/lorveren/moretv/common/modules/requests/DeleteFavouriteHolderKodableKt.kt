/*
 * Lets DeleteFavouriteHolder::class.DeleteFavouriteHolderKodable_kodable() return the codec
 * singleton; JvmName fixes the Java facade class name to DeleteFavouriteHolderKodableKt.
 */
@file:JvmName("DeleteFavouriteHolderKodableKt")

package ru.lorveren.moretv.common.modules.requests

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<DeleteFavouriteHolder>.DeleteFavouriteHolderKodable_kodable(): IKodable<DeleteFavouriteHolder> =
    DeleteFavouriteHolderKodable
