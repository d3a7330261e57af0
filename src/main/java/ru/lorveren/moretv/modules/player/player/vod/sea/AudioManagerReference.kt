package ru.lorveren.moretv.modules.player.player.vod.sea

import android.media.AudioManager

import org.kodein.di.TypeReference

/**
 * Kodein type reference for [AudioManager].
 */
private class AudioManagerReference : TypeReference<AudioManager>()
