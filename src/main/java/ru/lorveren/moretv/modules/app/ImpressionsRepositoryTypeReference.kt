/*
 * Gives Kodein a runtime-readable type token for ImpressionsRepository by subclassing
 * TypeReference with that type argument.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository

class ImpressionsRepositoryTypeReference : TypeReference<ImpressionsRepository>()
