/*
 * Holds one search result's ids, text, genres, countries, gallery and subscription type. Only
 * minAge is a var, so it alone can change after construction.
 */
package ru.lorveren.moretv.common.models

class SearchProject(
    val id: Int,
    val hubId: String,
    val title: String,
    val description: String,
    val genres: List<Genre>,
    val countries: List<Country>,
    val releaseDate: String,
    var minAge: Int,
    val gallery: List<GalleryImage>,
    val subscriptionType: SubscriptionType
)
