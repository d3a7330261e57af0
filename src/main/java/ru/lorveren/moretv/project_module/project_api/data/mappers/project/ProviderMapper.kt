/*
 * Converts a provider DTO into a Provider whose fields are never null. A missing id becomes 0, and
 * each missing text field, including channelId and hubId, becomes an empty string.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProviderDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Provider

class ProviderMapper : BaseMapper<ProviderDto, Provider> {
    override fun map(item: ProviderDto) = Provider(
        id = item.id ?: 0,
        channelId = item.channelId.orEmpty(),
        hubId = item.hubId.orEmpty(),
        description = item.description.orEmpty(),
        logo = item.logo.orEmpty(),
        title = item.title.orEmpty()
    )
}
