/*
 * Kodein type token that keeps PurchaseService available as a runtime type.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class PurchaseServiceTypeReference : TypeReference<PurchaseService>()
