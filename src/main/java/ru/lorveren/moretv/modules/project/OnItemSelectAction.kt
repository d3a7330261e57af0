/*
 * Routes a selected play button: AVOD items select the track directly, and all other items go
 * through a user-session check first.
 */
package ru.lorveren.moretv.modules.project

import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton

/**
 * The title comes from the item's projectTitle, then falls back to the bone's title, then to its
 * projectTitle.
 */
val onItemSelectAction: suspend ProjectBone.(CoverPlayButton) -> Unit = { item ->
    if (item.isFromAvod)
        selectTrack(item.track)
    else
        checkUserSession(item.track, item.projectTitle ?: title ?: projectTitle)
}
