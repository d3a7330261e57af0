/*
 * Kodein type token for SeaBillingService, used when building PurchaseServiceImpl.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.SeaBillingService

class PurchaseSeaBillingServiceRef : TypeReference<SeaBillingService>()
