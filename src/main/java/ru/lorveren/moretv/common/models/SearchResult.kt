/*
 * Holds search hits in three optional lists, but isEmpty and size count only projects and persons
 * and ignore digests.
 */
package ru.lorveren.moretv.common.models

data class SearchResult(
    val projects: List<ProjectCard>?,
    val persons: List<PersonSearch>?,
    val digests: List<DigestCard>?
){
    fun isEmpty() = (projects == null || projects.isEmpty()) && (persons == null || persons.isEmpty())
    fun size() = (projects?.size ?:0 ) + (persons?.size ?: 0)
}
