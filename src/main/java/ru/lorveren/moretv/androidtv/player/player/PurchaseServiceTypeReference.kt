/*
 * Captures the full PurchaseService type as a Kodein TypeReference, so the type can be looked up
 * by its exact type.
 */
package ru.lorveren.moretv.androidtv.player.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceTypeReference : TypeReference<PurchaseService>()
