/*
 * Exposes the AddFavouriteHolder codec as an extension on its KClass, so
 * AddFavouriteHolder::class.AddFavouriteHolderKodable_kodable() returns the singleton.
 */
@file:JvmName("AddFavouriteHolderKodableKt")

package ru.lorveren.moretv.common.modules.requests

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<AddFavouriteHolder>.AddFavouriteHolderKodable_kodable(): IKodable<AddFavouriteHolder> =
    AddFavouriteHolderKodable
