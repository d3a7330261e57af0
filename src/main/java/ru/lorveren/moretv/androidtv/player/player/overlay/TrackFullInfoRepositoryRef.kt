/*
 * Kodein type token that keeps the full TrackFullInfoRepository type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

class TrackFullInfoRepositoryRef : TypeReference<TrackFullInfoRepository>()
