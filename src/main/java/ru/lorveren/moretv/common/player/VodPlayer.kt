package ru.lorveren.moretv.common.player

import com.google.android.exoplayer2.ExoPlayer

/**
 * Проверяет, жив ли поток воспроизведения [ExoPlayer].
 */
private fun ExoPlayer?.isValid(): Boolean =
    this?.let { it.playbackLooper?.thread?.isAlive == true } ?: false
