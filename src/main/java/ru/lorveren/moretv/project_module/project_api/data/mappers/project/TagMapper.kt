/*
 * Copies each of a tag DTO's five fields into a Tag as they are; unlike the sibling mappers, it
 * supplies no fallback values.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.TagDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Tag

class TagMapper : BaseMapper<TagDto, Tag> {
    override fun map(item: TagDto) = Tag(
        slug = item.slug,
        name = item.name,
        weight = item.weight,
        canonicalUrl = item.canonicalUrl,
        isActive = item.isActive
    )
}
