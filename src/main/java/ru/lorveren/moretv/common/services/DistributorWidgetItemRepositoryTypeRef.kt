/*
 * Serves as a Kodein type token for DistributorWidgetItemRepository, captured through this
 * subclass's generic supertype, for lookups in the container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.DistributorWidgetItemRepository

class DistributorWidgetItemRepositoryTypeRef : TypeReference<DistributorWidgetItemRepository>()
