/*
 * Type key for the PurchaseService that ProjectsCollectionsV4RepositoryFactory resolves through
 * Kodein.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.purchase_api.PurchaseService

class ProjectsCollectionsV4RepositoryPurchaseServiceTypeReference : TypeReference<PurchaseService>()
