package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

/**
 * Kodein type reference for [TrackFullInfoRepository].
 */
private class TrackFullInfoRepositoryReference : TypeReference<TrackFullInfoRepository>()
