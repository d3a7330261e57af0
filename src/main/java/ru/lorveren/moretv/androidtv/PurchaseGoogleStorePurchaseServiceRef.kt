/*
 * Kodein type token for GoogleStorePurchaseService, used when building PurchaseServiceImpl.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService

class PurchaseGoogleStorePurchaseServiceRef : TypeReference<GoogleStorePurchaseService>()
