/*
 * Provides a concrete Kodein type token for looking up PurchaseService.
 */
package ru.lorveren.moretv.navigation.router

import org.kodein.di.TypeReference
import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceTypeReference : TypeReference<PurchaseService>()
