/*
 * Favourite entry read by DeleteFavouriteHolderKodable; it is a plain class, so equality compares
 * references.
 */
package ru.lorveren.moretv.common.modules.requests

class DeleteFavouriteHolder(
    val id: Int,
    val type: String,
    val externalId: Int,
    val createdAt: String
)
