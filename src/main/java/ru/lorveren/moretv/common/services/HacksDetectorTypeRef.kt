/*
 * Serves as a Kodein type token for HacksDetector, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.hacks.HacksDetector

class HacksDetectorTypeRef : TypeReference<HacksDetector>()
