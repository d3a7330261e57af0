/*
 * Keeps the paywall's product list, tariff info list and selected tariff as state flows, updated
 * from coroutines in the class's own IO-dispatched scope. On creation it fetches products once and
 * also listens to the available-for-buy stream, which it ignores until a first list is stored and
 * then acts on only when the list differs. Each list goes through prepareProducts, which filters
 * it, publishes the products with their tariff infos, and then tries a default selection.
 * onCleared cancels the scope and every job launched in it.
 */
package ru.lorveren.moretv.paywall.mobile.domain.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.paywall.mobile.domain.useCases.FetchProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.FindPreSelectedProductUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetAvailableForBuyProductsStateUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffSelectedUseCase
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.purchase_api.models.Product

class NewLongTariffsPaywallInteractor(
    private val findPreSelectedProductUseCase: FindPreSelectedProductUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val getProductsUseCase: GetProductsUseCase,
    private val getTariffInfoUseCase: GetTariffInfoUseCase,
    private val getTariffSelectedUseCase: GetTariffSelectedUseCase,
    getAvailableForBuyProductsStateUseCase: GetAvailableForBuyProductsStateUseCase,
) : CoroutineScope by EntityScope(Dispatchers.IO)
{

    /**
     * Null means products are not loaded yet; the init filter relies on this to skip stream
     * emissions that arrive before the first fetch completes.
     */
    private val _productsState = MutableStateFlow<List<Product>?>(null)

    private val _tariffsInfoState: MutableStateFlow<List<TariffInfo>?> = MutableStateFlow(null)
    private val _selectedTariffInfoState: MutableStateFlow<TariffSelected?> = MutableStateFlow(null)

    /**
     * Period hint passed to findPreSelectedProductUseCase; stays null until selectProductByDefault
     * is called.
     */
    private var selectedProductPeriodByDefault: String? = null

    val tariffsInfoState = _tariffsInfoState.asStateFlow()
    val selectedTariffInfoState: StateFlow<TariffSelected?> =
        _selectedTariffInfoState.asStateFlow()

    val productsState = _productsState.asStateFlow()

    init
    {
        getAvailableForBuyProductsStateUseCase.invoke()
            .filterNotNull()
            // Only react to changes once products have been loaded
            .filter { _productsState.value != null && _productsState.value != it }
            .onEach { products ->
                prepareProducts(products)
            }
            .launchIn(scope = this)

        launch {
            val fetchedProducts = fetchProductsUseCase.invoke()
            if (fetchedProducts != null)
            {
                prepareProducts(fetchedProducts)
            }
        }
    }

    /**
     * Works before or after loading: if products are still null, nothing is selected now, but the
     * stored period is used when prepareProducts later runs selectTariffByDefault.
     */
    fun selectProductByDefault(tariffPeriod: String?)
    {
        selectedProductPeriodByDefault = tariffPeriod
        selectTariffByDefault(_productsState.value)
    }

    /**
     * An id with no matching product, or a null result from the use case, leaves the current
     * selection as it is; a match replaces any earlier or default selection.
     */
    fun selectProduct(tariffInfo: TariffInfo)
    {
        launch {
            _productsState.value?.let {

                it.firstOrNull { product -> product.paymentTariffId == tariffInfo.id }
                    ?.let { foundProduct ->
                        getTariffSelectedUseCase.invoke(foundProduct)
                            ?.let { tariffSelected ->
                                _selectedTariffInfoState.emit(tariffSelected)
                            }
                    }
            }
        }
    }

    /**
     * Returns null when products are not loaded, nothing is selected, or no product carries the
     * selected tariff's id.
     */
    fun getProductForBuy(): Product?
    {
        val selectedTariff = _selectedTariffInfoState.value
        return _productsState.value?.firstOrNull { product ->
            product.paymentTariffId == selectedTariff?.id
        }
    }

    private fun prepareProducts(products: List<Product>)
    {
        launch {
            val availableForByProducts = getProductsUseCase.invoke(products)
            _productsState.emit(availableForByProducts)
            // Products for which getTariffInfoUseCase returns null are left out of the info list
            // but stay in productsState.
            _tariffsInfoState.emit(availableForByProducts.mapNotNull { product ->
                getTariffInfoUseCase.invoke(product)
            }
            )
            selectTariffByDefault(availableForByProducts)
        }
    }

    private fun selectTariffByDefault(availableProducts: List<Product>?)
    {
        launch {
            // Runs only while nothing is selected and the list has at least one product; a null or
            // empty list does nothing.
            if (_selectedTariffInfoState.value == null &&
                availableProducts.isNullOrEmpty().not()
            )
            {
                val preSelectedProduct = findPreSelectedProductUseCase.invoke(
                    selectedProductPeriodByDefault,
                    availableProducts!!
                )
                // compareAndSet keeps a selection made by selectProduct while the use case was
                // running; a null result leaves the state null, so a later call can try again.
                _selectedTariffInfoState.compareAndSet(
                    null,
                    preSelectedProduct?.let { getTariffSelectedUseCase.invoke(preSelectedProduct) }
                )
            }
        }
    }

    fun onCleared()
    {
        cancel()
    }
}
