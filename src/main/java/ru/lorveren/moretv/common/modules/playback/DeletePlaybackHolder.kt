/*
 * Carries the project id of one entry decoded from the playback delete response.
 */
package ru.lorveren.moretv.common.modules.playback

class DeletePlaybackHolder(
    val projectId: Int
)
