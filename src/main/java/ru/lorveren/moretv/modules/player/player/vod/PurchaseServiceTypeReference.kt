/*
 * Gives Kodein the full PurchaseService type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

class PurchaseServiceTypeReference : TypeReference<PurchaseService>()
