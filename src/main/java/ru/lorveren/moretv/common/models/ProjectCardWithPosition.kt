/*
 * Pairs a project card with an integer position; as a plain class it compares by identity.
 */
package ru.lorveren.moretv.common.models

class ProjectCardWithPosition(
        val projectCard: ProjectCard,
        val position: Int)
