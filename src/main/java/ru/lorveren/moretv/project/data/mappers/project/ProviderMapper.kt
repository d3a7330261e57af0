/*
 * Maps a provider DTO to Provider. A null id becomes 0, and any null string field among channelId,
 * hubId, description, logo and title becomes an empty string.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.ProviderDto
import ru.lorveren.moretv.project.domain.model.project.Provider

class ProviderMapper : BaseMapper<ProviderDto, Provider> {
    override fun map(item: ProviderDto): Provider {
        return Provider(
            id = item.id ?: 0,
            channelId = item.channelId.orEmpty(),
            hubId = item.hubId.orEmpty(),
            description = item.description.orEmpty(),
            logo = item.logo.orEmpty(),
            title = item.title.orEmpty(),
        )
    }
}
