/*
 * Decoded emoji digest card: four optional strings plus a required list of project cards.
 */
package ru.lorveren.moretv.common.modules.emoji

import ru.lorveren.moretv.common.models.ProjectCard

class EmojiProjectCard(
    val title: String?,
    val description: String?,
    val canonicalUrl: String?,
    val brandingBanner: String?,
    val items: List<ProjectCard>
){
}
