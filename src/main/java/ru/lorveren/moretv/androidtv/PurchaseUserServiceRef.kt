/*
 * Kodein type token for UserService, used when building PurchaseServiceImpl.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

class PurchaseUserServiceRef : TypeReference<UserService>()
