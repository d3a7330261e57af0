/*
 * Person record holding an id, a Russian name, a photo and project cards, read through the
 * PersonBase accessors; only id is non-null, and personRelation always returns null.
 */
package ru.lorveren.moretv.common.models

data class PersonTop(
    val id: Int,
    val movieNameRus: String?,
    val photo: String?,
    val projects: List<ProjectCard>?
) : PersonBase {
    override fun personName(): String? {
        return movieNameRus
    }

    override fun personId(): Int {
        return id
    }

    override fun personPhoto(): String? {
        return photo
    }

    override fun personRelation(): String? {
        return null
    }

    override fun personProjects(): List<ProjectCard>? {
        return projects
    }

}
