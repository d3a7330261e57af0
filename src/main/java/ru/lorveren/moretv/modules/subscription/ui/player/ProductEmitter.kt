package ru.lorveren.moretv.modules.subscription.ui.player

import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.purchase_api.models.Product

class ProductEmitter(private val flow: MutableStateFlow<Product>) {
    suspend operator fun invoke(product: Product) {
        // StateFlow drops a product equal to the current one, so collectors miss repeats.
        flow.emit(product)
    }
}
