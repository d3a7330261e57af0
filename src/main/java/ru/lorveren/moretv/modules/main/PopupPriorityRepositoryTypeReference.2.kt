package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository

/**
 * A concrete subclass keeps the PopupPriorityRepository type argument at runtime for Kodein.
 */
class PopupPriorityRepositoryTypeReference : TypeReference<PopupPriorityRepository>()
