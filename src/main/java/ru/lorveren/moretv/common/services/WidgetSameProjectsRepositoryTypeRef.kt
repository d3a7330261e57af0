/*
 * Serves as a Kodein type token for WidgetSameProjectsRepository, captured through this subclass's
 * generic supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.WidgetSameProjectsRepository

class WidgetSameProjectsRepositoryTypeRef : TypeReference<WidgetSameProjectsRepository>()
