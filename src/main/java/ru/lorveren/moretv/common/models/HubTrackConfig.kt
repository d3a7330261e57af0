/*
 * Wraps one required SirenaPlayList, which HubTrackConfigKodable builds from JSON.
 */
package ru.lorveren.moretv.common.models

class HubTrackConfig(
    val playList: SirenaPlayList
)
