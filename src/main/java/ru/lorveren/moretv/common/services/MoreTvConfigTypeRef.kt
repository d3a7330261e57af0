/*
 * Serves as a Kodein type token for MoreTvConfig, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.modules.config.MoreTvConfig

class MoreTvConfigTypeRef : TypeReference<MoreTvConfig>()
