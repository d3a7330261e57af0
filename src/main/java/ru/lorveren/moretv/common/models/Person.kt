/*
 * Person is a data model for a person that implements PersonBase. It prefers the Russian name and
 * formats the raw birth date for display.
 */
package ru.lorveren.moretv.common.models

import com.github.debop.kodatimes.toDateTime

data class Person(
    val id: Int,
    val movieNameRus: String?,
    val movieNameEng: String?,
    val birthDate: String?,
    val biography: String?,
    val gender: String?,
    val photo: String?,
    val url: String?,
    val relations: String,
    val projects: List<ProjectCard>?
) : PersonBase {
    /**
     * Null when birthDate is null or fails to parse. Otherwise it prints as day, full month name
     * and year, for example "05 March 1980", with the month name taken from the default locale.
     */
    val formattedDate: String?
        get() {
            birthDate?.let {
                return it.toDateTime()?.toString("dd MMMM yyyy")
            }
            return null
        }

    override fun personId() = id
    override fun personName() = movieNameRus ?: movieNameEng
    override fun personRelation() = relations
    override fun personPhoto() = photo
    override fun personProjects() = projects
}
