/*
 * Kodein type token that keeps the full PurchaseService type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceRef : TypeReference<PurchaseService>()
