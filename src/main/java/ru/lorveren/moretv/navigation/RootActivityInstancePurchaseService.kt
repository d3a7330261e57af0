/*
 * Subclassing Kodein's TypeReference records PurchaseService as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.purchase_api.PurchaseService

class RootActivityInstancePurchaseService : TypeReference<PurchaseService>()
