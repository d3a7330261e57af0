/*
 * Maps a tag DTO to Tag by copying slug, name, weight, canonical URL and active flag with no
 * defaults, so any nulls the DTO allows pass through.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.TagDto
import ru.lorveren.moretv.project.domain.model.project.Tag

class TagMapper : BaseMapper<TagDto, Tag> {
    override fun map(item: TagDto): Tag {
        return Tag(
            slug = item.slug,
            name = item.name,
            weight = item.weight,
            canonicalUrl = item.canonicalUrl,
            isActive = item.isActive
        )
    }
}
