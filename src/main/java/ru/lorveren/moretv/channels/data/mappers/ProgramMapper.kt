/*
 * Converts a program DTO with nullable fields into a fully populated UI Program by substituting a
 * fixed default for each missing field.
 */
package ru.lorveren.moretv.channels.data.mappers

import ru.lorveren.moretv.channels.data.models.PosterAspectRatio
import ru.lorveren.moretv.channels.data.models.remote.ProgramDto
import ru.lorveren.moretv.channels.data.models.ui.Program
import ru.lorveren.moretv.channels.data.models.ui.ProgramType
import ru.lorveren.moretv.data.BaseMapper

class ProgramMapper : BaseMapper<ProgramDto, Program> {
    /**
     * Defaults are 0 for id and duration, empty strings for text and URIs, VERTICAL for aspect
     * ratio and SERIES for type; a DTO with only a title keeps that title and gets every other
     * default.
     */
    override fun map(item: ProgramDto): Program =
        Program(
            id = item.id ?: 0,
            description = item.description ?: "",
            duration = item.duration ?: 0,
            intentUri = item.intentUri ?: "",
            posterArtAspectRatio = item.posterArtAspectRatio ?: PosterAspectRatio.VERTICAL,
            posterArtUri = item.posterArtUri ?: "",
            title = item.title ?: "",
            type = item.type ?: ProgramType.SERIES
        )
}
