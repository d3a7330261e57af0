/*
 * Kodein type token that captures PurchaseService as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceTypeRef : TypeReference<PurchaseService>()
