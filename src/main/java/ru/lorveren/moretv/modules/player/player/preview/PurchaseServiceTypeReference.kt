/*
 * Keeps the PurchaseService generic type at runtime so Kodein can resolve it by reference.
 */
package ru.lorveren.moretv.modules.player.player.preview

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class PurchaseServiceTypeReference : TypeReference<PurchaseService>()
