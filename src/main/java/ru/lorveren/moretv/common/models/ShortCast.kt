/*
 * Holds a short person record and answers the PersonBase queries directly from its own fields,
 * with relations serving as the person's relation.
 */
package ru.lorveren.moretv.common.models

/*

### персона, сокращённая версия
 */

data class ShortCast(

    val personId                : Int,
    val relations               : String?,
    val name                    : String?,
    val photo                   : String?,
    val gender                  : String?,
    val url                     : String?,
    val projects                : List<ProjectCard>?

): PersonBase {
    /**
     * Only personId is non-nullable; every other accessor may return null.
     */
    override fun personId(): Int = personId

    override fun personName(): String? = name

    override fun personRelation(): String? = relations

    override fun personPhoto(): String? = photo

    override fun personProjects(): List<ProjectCard>? = projects

}
