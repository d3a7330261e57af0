/*
 * Converts a network channel with nullable fields into a non-null UI Channel, passing each program
 * entry to the injected ProgramMapper.
 */
package ru.lorveren.moretv.channels.data.mappers

import ru.lorveren.moretv.channels.data.models.remote.ChannelDto
import ru.lorveren.moretv.channels.data.models.ui.Channel
import ru.lorveren.moretv.data.BaseMapper

class ChannelMapper(private val programMapper: ProgramMapper) : BaseMapper<ChannelDto, Channel> {
    /**
     * A null id becomes 0, null text becomes an empty string, and a null program list becomes an
     * empty list.
     */
    override fun map(item: ChannelDto): Channel =
        Channel(
            id = item.id ?: 0,
            48L,
            description = item.description ?: "",
            displayName = item.displayName ?: "",
            program = item.program?.map { programMapper.map(it) } ?: emptyList()
        )
}
