/*
 * Builds a ChannelLogoItem from a Channel by mapping both galleries. An isSelected of null, or one
 * left out, becomes false.
 */
@file:JvmName("ChannelLogoItemKt")

package ru.lorveren.moretv.tvscreen.presentation.model

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery

fun Channel.toChannelLogoItem(isSelected: Boolean? = null) =
    ChannelLogoItem(
        id,
        channelColorGallery.mapToNewGallery(),
        channelBlackWhiteGallery.mapToNewGallery(),
        isSelected ?: false
    )
