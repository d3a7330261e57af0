/*
 * Gives Kodein a runtime type key for ChannelsRepository through this TypeReference subclass.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class ChannelsRepositoryTypeReference : TypeReference<ChannelsRepository>()
