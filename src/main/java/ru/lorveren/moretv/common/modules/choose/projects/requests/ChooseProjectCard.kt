/*
 * Decoded project selection with optional title, description, URL and banner fields and a required
 * list of project cards.
 */
package ru.lorveren.moretv.common.modules.choose.projects.requests

import ru.lorveren.moretv.common.models.ProjectCard

class ChooseProjectCard(
    val title: String?,
    val description: String?,
    val canonicalUrl: String?,
    val brandingBanner: String?,

    val items: List<ProjectCard>
)
