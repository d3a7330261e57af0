/*
 * Holds the app-wide preferred video quality and the contract for quality dialogs. The stored
 * value is the quality's name in AppSettingsService. VodPlayer applies it on each item's first
 * READY, and subclasses list the allowed qualities and handle a selection.
 */
package ru.lorveren.moretv.common.player.controllers

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

private const val QUALITY_SETTINGS = "QUALITY_SETTINGS"

/**
 * Базовый контроллер выбора качества видео
 */
abstract class VideoQualityController : PlayerDialogsController(), KodeinGlobalAware {
    companion object : KodeinGlobalAware {

        private val settings by instance<AppSettingsService>()

        /**
         * Used when nothing is stored, so playback starts in AUTO.
         */
        private val default: PlaybackQuality
            get() = PlaybackQuality.AUTO

        /**
         * Текущее качество видео из настроек
         */
        var currentQuality: PlaybackQuality
            get() = settings.string(QUALITY_SETTINGS)?.let { PlaybackQuality.valueOf(it) }?: default
            set(value) = settings.set(value.name, QUALITY_SETTINGS)
    }

    /**
     * Список допустимых качеств контента для конкретного контроллера
     */
    abstract fun allowedQualitiesList() : List<PlaybackQuality>

    /**
     * Действие для выбора конкретного качества
     */
    abstract fun onSelect(quality: PlaybackQuality)
}
