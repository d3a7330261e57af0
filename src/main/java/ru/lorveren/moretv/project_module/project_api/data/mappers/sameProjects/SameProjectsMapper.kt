/*
 * Converts a same-projects DTO, whose fields may be null, into its UI model, passing each nested
 * project through the injected ProjectMapper.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.sameProjects

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProjectMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjects

class SameProjectsMapper(
    private val projectMapper: ProjectMapper,
) : BaseMapper<SameProjectsDto, SameProjects> {

    /**
     * A null title becomes an empty string and a null item list becomes an empty list, so both
     * fields are always non-null.
     */
    override fun map(item: SameProjectsDto): SameProjects {
        return SameProjects(
            title = item.title.orEmpty(),
            items = item.items?.map { projectMapper.map(it) }.orEmpty(),
        )
    }
}
