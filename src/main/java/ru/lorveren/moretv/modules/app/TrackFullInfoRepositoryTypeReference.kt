/*
 * Gives Kodein a runtime-readable type token for TrackFullInfoRepository by subclassing
 * TypeReference with that type argument.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

class TrackFullInfoRepositoryTypeReference : TypeReference<TrackFullInfoRepository>()
