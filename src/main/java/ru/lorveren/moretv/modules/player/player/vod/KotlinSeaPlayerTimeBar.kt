package ru.lorveren.moretv.modules.player.player.vod

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The overlay's seek bar (view_player_overlay_progress): ExoPlayer's time bar, positions in ms.
 */
class KotlinSeaPlayerTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr)
