package ru.lorveren.moretv.paywall.mobile.presentation.new_

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.purchase_api.models.Product

// Bound reference to MutableStateFlow.emit, used as a collector of products
internal class ProductEmitter(mutableStateFlow: MutableStateFlow<Product>) :
    FunctionReferenceImpl(2, mutableStateFlow, MutableStateFlow::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (Product) -> Unit {

    /**
     * The receiver is stored untyped, hence the unchecked cast. A product equal to the current
     * value is conflated and never reaches collectors.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(product: Product) {
        (receiver as MutableStateFlow<Product>).emit(product)
    }
}
