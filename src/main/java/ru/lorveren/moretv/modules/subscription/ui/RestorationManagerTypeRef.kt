/*
 * Subclassing Kodein's TypeReference captures RestorationManager as a concrete generic type token
 * for DI lookups.
 */
package ru.lorveren.moretv.modules.subscription.ui

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager

class RestorationManagerTypeRef : TypeReference<RestorationManager>()
