/*
 * Gives Kodein a runtime-readable type token for TvProgramRepository by subclassing TypeReference
 * with that type argument.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TvProgramRepository

class TvProgramRepositoryTypeReference : TypeReference<TvProgramRepository>()
