/*
 * Serves as a Kodein type token for DefaultInfoProvider, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider

class DefaultInfoProviderTypeRef : TypeReference<DefaultInfoProvider>()
