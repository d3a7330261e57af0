/*
 * Maps PlaybackQuality choices onto track selection overrides for the first track group of
 * renderer 0. setQuality narrows that group to tracks whose bitrate belongs to the chosen quality.
 * qualityList lists the qualities that the group's bitrates match. Both read
 * currentMappedTrackInfo, so until tracks are mapped, setQuality does nothing and qualityList is
 * empty.
 */
package ru.lorveren.moretv.common.player.controllers

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

/**
 * Контроллер, обрабатывающий выбор качества видео
 */
class QualitySelector(val trackSelector: DefaultTrackSelector) {

    /**
     * Установка качества
     *
     * @param quality предлагаемое качество
     */
    fun setQuality(quality: PlaybackQuality) {
        (trackSelector.currentMappedTrackInfo)?.getTrackGroups(0)?.let { trackGroups ->
            val trackGroup = if (trackGroups.isEmpty) null else trackGroups.get(0)

            trackGroup?.let { group ->
                val tracks = if (quality == PlaybackQuality.AUTO) {
                    // AUTO allows every track of the group.
                    IntRange(0, group.length - 1).toList()
                } else {
                    IntRange(0, group.length - 1).filter { //filter returns only preset qualities
                        quality.bitrates.contains(group.getFormat(it).bitrate)
                    }
                }
                // If no track matches the quality, all tracks are allowed instead of none.
                // Example: for a three-track group with no matching bitrate, tracks 0, 1 and 2 are
                // allowed.
                val allTracks = if (tracks.isEmpty()) {
                    IntRange(0, group.length - 1).toList()
                } else {
                    tracks
                }
                // The override is for group 0 with the chosen track indices and is applied to
                // renderer 0 through rebuilt parameters.
                val selection = DefaultTrackSelector.SelectionOverride(0, *allTracks.toIntArray())

                trackSelector.currentMappedTrackInfo?.let {
                    val parameters = trackSelector.buildUponParameters()
                    parameters.setSelectionOverride(0, trackGroups, selection)
                    trackSelector.setParameters(parameters)
                }
            }
        }
    }

    /**
     * Список доступных качеств воспроизведения
     * @return качества по возрастанию битрейта, в конце [PlaybackQuality.AUTO]
     */
    val qualityList: List<PlaybackQuality>
        get() {
            val trackGroups: TrackGroupArray? = (trackSelector.currentMappedTrackInfo)?.getTrackGroups(0)
            val trackGroup = if (trackGroups == null || trackGroups.isEmpty) null else trackGroups.get(0)
            // Bitrates without a matching quality are dropped and duplicates are removed. The rest
            // are sorted by their first bitrate, and AUTO is appended only when at least one
            // quality is found, so a group with no matches gives an empty list.
            return trackGroup?.let { group ->
                sequence {
                    for (i in 0 until group.length) {
                        val format = group.getFormat(i)
                        yield(format.bitrate)
                    }
                }
                    .sortedByDescending { it }
                    .mapNotNull { PlaybackQuality.playbackQualityFor(it) }
                    .toHashSet()
                    .toList()
                    .sortedBy { it.bitrates.first }
                    .toMutableList()
                    .also {
                        if (it.size >= 1) {
                            it.add(PlaybackQuality.AUTO)
                        }
                    }
            } ?: listOf()
        }
}
