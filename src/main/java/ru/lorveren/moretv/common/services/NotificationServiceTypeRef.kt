/*
 * Serves as a Kodein type token for NotificationService, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.notificationservice.NotificationService

class NotificationServiceTypeRef : TypeReference<NotificationService>()
