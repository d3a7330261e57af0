/*
 * Kodein type token that preserves the PopupPriorityRepository type for runtime lookups.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository

class PopupPriorityRepositoryTypeReference : TypeReference<PopupPriorityRepository>()
