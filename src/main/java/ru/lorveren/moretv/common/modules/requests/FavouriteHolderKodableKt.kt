/*
 * Lets FavouriteHolder::class look up its kodable, and returns the single FavouriteHolderKodable
 * object on every call.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<FavouriteHolder>.FavouriteHolderKodable_kodable(): IKodable<FavouriteHolder> =
        FavouriteHolderKodable
