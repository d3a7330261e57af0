/*
 * Holds one season's fields, and because it is a plain class it compares by reference.
 */
package ru.lorveren.moretv.common.models

class Season(
    val id: Int,
    val hubId: String,
    val projectId: Int,
    val number: Int?,
    val viewType: SeasonType,
    val isActive: Boolean,
    val title: String,
    val description: String,
    val releaseDate: String,
    val closeDate: String?
) {
    /**
     * Text fields are quoted, but closeDate is not, so a missing one prints closeDate=null.
     */
    override fun toString(): String {
        return "Season(id=$id, hubId='$hubId', projectId=$projectId, number=$number, viewType=$viewType, isActive=$isActive, title='$title', description='$description', releaseDate='$releaseDate', closeDate=$closeDate)"
    }
}
