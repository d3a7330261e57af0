/*
 * Shared accessors, so callers can handle any person type alike.
 */
package ru.lorveren.moretv.common.models

interface PersonBase {
    fun personId(): Int
    fun personName(): String?
    fun personRelation(): String?
    fun personPhoto(): String?
    fun personProjects(): List<ProjectCard>?
}
