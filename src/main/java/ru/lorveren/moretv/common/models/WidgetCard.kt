/*
 * Holds one widget card's data; the track, season and series numbers may be null.
 */
package ru.lorveren.moretv.common.models

class WidgetCard(
    val projectId : Int,
    val trackId : Int?,
    val title : String,
    val countries: Array<Country>,
    val genres : Array<Genre>,
    val releaseAt : String,
    val brief : String,
    val minAge : Int,
    val seasonNumber: Int?,
    val seriesNumber: Int?
)
