package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import org.kodein.di.TypeReference
import ru.lorveren.moretv.purchase_api.PurchaseService

// Keeps the generic type at runtime for Kodein lookups
class PurchaseServiceTypeRef : TypeReference<PurchaseService>()
