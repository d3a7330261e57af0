package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Kodein type reference for [PurchaseService].
 */
private class PurchaseServiceReference : TypeReference<PurchaseService>()
