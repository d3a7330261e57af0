/*
 * Extension on KClass<DeleteFavouriteHolder> that returns DeleteFavouriteHolderKodable as its
 * IKodable mapper.
 */
package ru.lorveren.moretv.common.modules.favourites

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<DeleteFavouriteHolder>.DeleteFavouriteHolderKodable_kodable(): IKodable<DeleteFavouriteHolder> = DeleteFavouriteHolderKodable
