/*
 * Serves as a Kodein type token for MemoryLogger, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import pro.horovodovodo4ka.astaroth.MemoryLogger

class MemoryLoggerTypeRef : TypeReference<MemoryLogger>()
