/*
 * Holds one person from search results and answers each PersonBase query straight from its fields;
 * only id and relations are non-null.
 */
package ru.lorveren.moretv.common.models

data class PersonSearch(
    val id: Int,
    val movieNameRus: String?,
    val movieNameEng: String?,
    val gender: String?,
    val photo: String?,
    val relations: String,
    val projects: List<ProjectCard>?
) : PersonBase {
    override fun personId(): Int {
        return id
    }

    override fun personName(): String? {
        // Falls back to the English name when the Russian one is null, and returns null when both
        // are null.
        return movieNameRus ?: movieNameEng
    }

    override fun personRelation(): String {
        return relations
    }

    override fun personPhoto(): String? {
        return photo
    }

    override fun personProjects(): List<ProjectCard>? {
        return projects
    }
}
