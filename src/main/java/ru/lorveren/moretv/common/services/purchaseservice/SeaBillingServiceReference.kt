/*
 * Kodein TypeReference token capturing the SeaBillingService type for lookups.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.kodein.di.TypeReference

class SeaBillingServiceReference : TypeReference<SeaBillingService>()
