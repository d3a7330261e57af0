/*
 * Decoded favourite record with four required fields.
 */
package ru.lorveren.moretv.common.modules.favourites

class DeleteFavouriteHolder(
        val id: Int,
        val type: String,
        val externalId: Int,
        val createdAt: String
){
}
