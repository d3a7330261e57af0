/*
 * Kodein type token that captures the PurchaseService type for container lookups.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceBindingPurchaseServiceRef : TypeReference<PurchaseService>()
