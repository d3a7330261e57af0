/*
 * Subclassing TypeReference keeps ChannelsRepository as a generic type argument that Kodein can
 * read at runtime.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class ChannelsRepositoryTypeReference : TypeReference<ChannelsRepository>()
