/*
 * Builds the state behind the mobile paywall screens from the fetched products and stored
 * settings. For the newer screens, preparePaywall fetches products and flags and stores the
 * filtered products in productsState. changePaywallType then runs loadPaywall, which fills one of
 * the base, long-tariffs, wink or AVOD screen states and sets some of the others to null; a
 * collector in init repeats this when the purchasable products change. The older paywall has its
 * own path: prepareOldPaywall fills prepareProductState or prepareProductsState, and the first
 * subscriber starts it. All work runs in the class's own IO scope, which onCleared cancels.
 */
package ru.lorveren.moretv.paywall.mobile.domain.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.models.WinkPaywallSetting
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.paywall.common.domain.useCases.CanShowLongTariffsPaywallUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchProductsUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchSettingConfigsUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.ObserveAvailableForBuyProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.models.avod.AvodPaywallScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.base.BasePaywallScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.LongTariffsScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected
import ru.lorveren.moretv.paywall.mobile.domain.models.wink.WinkScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.useCases.FindPreSelectedProductUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetAvodPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetPaywallProductsInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetPaywallViewTypeUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetBasePaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetLongTariffsPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffSelectedUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetWinkPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType
import ru.lorveren.moretv.paywall.mobile.models.isPaywallWithFewPurchases
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductInfoState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductsInfoState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

/**
 * The class is its own CoroutineScope on Dispatchers.IO through EntityScope, so the coroutines
 * started in init, selectProduct and changePaywallType live until onCleared calls cancel.
 */
class PreparePaywallInteractor(
        private val preferencesStorageRepository: PreferencesStorageRepository,
        private val canShowLongTariffsPaywallUseCase: CanShowLongTariffsPaywallUseCase,
        private val fetchProductsUseCase: FetchProductsUseCase,
        private val fetchSettingConfigsUseCase: FetchSettingConfigsUseCase,
        private val findPreSelectedProductUseCase: FindPreSelectedProductUseCase,
        private val getProductsUseCase: GetProductsUseCase,
        internal val getTariffInfoUseCase: GetTariffInfoUseCase,
        private val getTariffSelectedUseCase: GetTariffSelectedUseCase,
        internal val getLongTariffsPaywallScreenInfoUseCase: GetLongTariffsPaywallScreenInfoUseCase,
        internal val getBasePaywallScreenInfoUseCase: GetBasePaywallScreenInfoUseCase,
        internal val getWinkPaywallScreenInfoUseCase: GetWinkPaywallScreenInfoUseCase,
        internal val getAvodPaywallScreenInfoUseCase: GetAvodPaywallScreenInfoUseCase,
        observeAvailableForBuyProductsUseCase: ObserveAvailableForBuyProductsUseCase,
        private val getPaywallViewTypeUseCase: GetPaywallViewTypeUseCase,
        private val getProductInfoUseCase: GetProductInfoUseCase,
        private val getPaywallProductsInfoUseCase: GetPaywallProductsInfoUseCase,
) : CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Read-only views of the mutable flows below; loadPaywall sets a screen's state to null when
     * it picks another screen, and all of them start as null.
     */
    val basePaywallScreenInfoState: StateFlow<BasePaywallScreenInfo?>
        get() = _basePaywallScreenInfoState.asStateFlow()

    val longTariffsPaywallScreenInfoState: StateFlow<LongTariffsScreenInfo?>
        get() = _longTariffsPaywallScreenInfoState.asStateFlow()

    val winkPaywallScreenInfoState: StateFlow<WinkScreenInfo?>
        get() = _winkPaywallScreenInfoState.asStateFlow()

    val avodPaywallScreenInfoState: StateFlow<AvodPaywallScreenInfo?>
        get() = _avodPaywallScreenInfoState.asStateFlow()

    /**
     * The tariff picked on the long-tariffs screen; getProductForBuy matches its id against
     * paymentTariffId in productsState.
     */
    val selectedTariffInfoState: StateFlow<TariffSelected?>
        get() = _selectedTariffInfoState.asStateFlow()

    /**
     * Products as filtered by getProductsUseCase; null until preparePaywall succeeds, and the init
     * collector ignores product updates while it is null.
     */
    val productsState: StateFlow<List<Product>?>
        get() = _productsState.asStateFlow()

    /**
     * Stored by preparePaywall; loadPaywall reads it to decide whether the wink screen applies.
     */
    val winkPaywallSettingState: StateFlow<WinkPaywallSetting?>
        get() = _winkPaywallSettingState.asStateFlow()

    /**
     * Set only by preparePaywall; selectTariffByDefault uses it to preselect a product by period.
     */
    private var preSelectedTariffPeriod: String? = null
    /**
     * The resource flag and the stored setting from the last preparePaywall, both required; it
     * gates the long-tariffs branch of loadPaywall and is passed to the screen info use cases.
     */
    private var canShowLongTariffs: Boolean = false
    /**
     * When true, loadPaywall shows the AVOD screen whenever long tariffs were not asked for and
     * the wink screen does not apply.
     */
    private var canShowAvodPaywall = false

    internal val _basePaywallScreenInfoState: MutableStateFlow<BasePaywallScreenInfo?> = MutableStateFlow(null)
    internal val _longTariffsPaywallScreenInfoState: MutableStateFlow<LongTariffsScreenInfo?> = MutableStateFlow(null)
    internal val _winkPaywallScreenInfoState: MutableStateFlow<WinkScreenInfo?> = MutableStateFlow(null)
    internal val _avodPaywallScreenInfoState: MutableStateFlow<AvodPaywallScreenInfo?> = MutableStateFlow(null)
    internal val _productsState: MutableStateFlow<List<Product>?> = MutableStateFlow(null)
    internal val _selectedTariffInfoState: MutableStateFlow<TariffSelected?> = MutableStateFlow(null)
    private val _winkPaywallSettingState: MutableStateFlow<WinkPaywallSetting?> = MutableStateFlow(null)

    // The old paywall (presentation.old and the old player paywall): one product or a few.
    var tariffPeriod: ProductPeriodType? = null
    /**
     * Read by prepareOldPaywall as the default passed to getPaywallViewTypeUseCase;
     * changePaywallToSinglePurchaseOnScreen resets it to false.
     */
    var showLongTariffsByDefault: Boolean = false

    /**
     * Set only after a successful prepareOldPaywall, together with currentPaywallViewType; an
     * error leaves the earlier values in place.
     */
    var currentProducts: List<Product> = emptyList()
        private set

    var currentPaywallViewType: PaywallViewType? = null
        private set

    /**
     * Single-product state of the old paywall: Pending, then Loading, then Success or Error.
     */
    private val _prepareProductState = MutableStateFlow<PrepareProductInfoState>(PrepareProductInfoState.Pending)
    val prepareProductState: StateFlow<PrepareProductInfoState> = _prepareProductState.asStateFlow()

    /**
     * Few-purchases state of the old paywall; failures are reported only on prepareProductState,
     * never here.
     */
    private val _prepareProductsState = MutableStateFlow<PrepareProductsInfoState>(PrepareProductsInfoState.Pending)
    val prepareProductsState: StateFlow<PrepareProductsInfoState> = _prepareProductsState.asStateFlow()

    init {
        // The old paywall loads when its screen starts collecting, after its view model has set
        // tariffPeriod and showLongTariffsByDefault; the new screens never collect these.
        launch {
            // Suspends until either flow gets its first subscriber; first returns on that match,
            // so this starts the old paywall only once, and later reloads go through the
            // changePaywallTo methods.
            merge(_prepareProductState.subscriptionCount, _prepareProductsState.subscriptionCount).first { it > 0 }
            prepareOldPaywall(isCurrentLongTariffs = false)
        }
    }

    init {
        // The filter skips every list that arrives before preparePaywall has filled productsState
        // and every list equal to the stored value, so an unchanged list never rebuilds the
        // screen.
        observeAvailableForBuyProductsUseCase.invoke()
                .filterNotNull()
                .filter { productList -> _productsState.value != null && _productsState.value != productList }
                .onEach { productList ->
                    prepareProducts(productList)
                    val hasBasePaywallState = _basePaywallScreenInfoState.value != null
                    val hasLongTariffsPaywallState = _longTariffsPaywallScreenInfoState.value != null
                    val hasWinkPaywallState = _winkPaywallScreenInfoState.value != null
                    // Read after prepareProducts has emitted, so this is the newly filtered list;
                    // if filtering leaves it empty, no screen is rebuilt.
                    val currentProductsState = _productsState.value
                    // The rebuild follows the screen now shown. Base or wink reload with long
                    // tariffs off, so loadPaywall may pick wink, AVOD or base anew; long tariffs
                    // reload with them on. With only the AVOD screen or no screen shown, no branch
                    // matches and only productsState changes.
                    when {
                        (hasBasePaywallState || hasWinkPaywallState) && currentProductsState.isNullOrEmpty().not() -> loadPaywall(
                                false,
                                currentProductsState!!,
                                _winkPaywallSettingState.value
                        )
                        hasLongTariffsPaywallState && currentProductsState.isNullOrEmpty().not() -> loadPaywall(
                                true,
                                currentProductsState!!,
                                _winkPaywallSettingState.value
                        )
                    }
                }
                .launchIn(this)
    }

    /**
     * Returns null without touching any state when fetchProductsUseCase gives null; otherwise
     * returns the fetched list unfiltered. Configs are saved before the stored long-tariffs flag
     * is read, so that flag reflects the fresh configs. The screen is built in a coroutine
     * launched by changePaywallType, so the screen states may still be null when this returns.
     */
    suspend fun preparePaywall(tariffPeriod: String?, showLongTariffsByDefault: Boolean, showAvodPaywall: Boolean): List<Product>? = withContext(Dispatchers.IO) {
        val products = fetchProductsUseCase.invoke() ?: return@withContext null
        val canShowLongTariffsFromResources = canShowLongTariffsPaywallUseCase.invoke()
        fetchSettingConfigsUseCase.invoke()?.let { preferencesStorageRepository.saveSettingConfigs(it) }
        val canShowLongTariffsFromSettings = preferencesStorageRepository.canShowLongTariffs()
        canShowLongTariffs = canShowLongTariffsFromResources && canShowLongTariffsFromSettings
        canShowAvodPaywall = showAvodPaywall
        preSelectedTariffPeriod = tariffPeriod
        val winkPaywallSetting = preferencesStorageRepository.getWinkPaywallSetting()
        // An active wink setting overrides the request: active = true with
        // showLongTariffsByDefault = true gives false, which leaves loadPaywall free to pick the
        // wink screen.
        val isLongTariffsPaywallShown = (winkPaywallSetting?.active == true).not() && showLongTariffsByDefault
        _winkPaywallSettingState.emit(winkPaywallSetting)
        prepareProducts(products)
        // Must come last: loadPaywall reads the wink setting, both flags and productsState from
        // fields, not parameters.
        changePaywallType(isLongTariffsPaywallShown)
        products
    }

    /**
     * Looks the tariff up by paymentTariffId; if productsState is null, nothing matches or the use
     * case returns null, the selection stays as it was.
     */
    fun selectProduct(tariffInfo: TariffInfo) {
        launch(Dispatchers.IO) {
            val products = productsState.value
            val currentProduct = products?.firstOrNull { it.paymentTariffId == tariffInfo.id }
            val tariffSelected = currentProduct?.let { getTariffSelectedUseCase.invoke(it) }
            tariffSelected?.let { _selectedTariffInfoState.emit(it) }
        }
    }

    /**
     * A request for long tariffs becomes false when canShowLongTariffs is false; nothing happens
     * while productsState is null.
     */
    fun changePaywallType(showLongTariffs: Boolean) {
        launch(Dispatchers.IO) {
            val products = productsState.value
            products?.let {
                val isLongTariffsPaywallState = showLongTariffs && canShowLongTariffs
                loadPaywall(isLongTariffsPaywallState, it, _winkPaywallSettingState.value)
            }
        }
    }

    fun onCleared() {
        cancel()
    }

    /**
     * On the long-tariffs screen, returns the product whose paymentTariffId matches the selected
     * tariff, or null if none matches; on any other screen, the first filtered product, or null
     * when there are none.
     */
    fun getProductForBuy(): Product? {
        val availableProducts = _productsState.value
        return with(longTariffsPaywallScreenInfoState.value) {
            if (this != null) {
                val tariffSelected = _selectedTariffInfoState.value
                availableProducts?.firstOrNull { it.paymentTariffId == tariffSelected?.id }
            } else {
                availableProducts?.firstOrNull()
            }
        }
    }

    suspend fun changePaywallToFewPurchasesOnScreen() {
        prepareOldPaywall(isCurrentLongTariffs = true)
    }

    /**
     * The flag is cleared first so this load, and later ones, default to the single-purchase view.
     */
    suspend fun changePaywallToSinglePurchaseOnScreen() {
        showLongTariffsByDefault = false
        prepareOldPaywall(isCurrentLongTariffs = false)
    }

    /**
     * Fetches products anew instead of reading productsState, so it does not depend on
     * preparePaywall. The local canShowLongTariffs shadows the field, which keeps the value
     * preparePaywall set. Loading is emitted only on the single-product flow.
     */
    private suspend fun prepareOldPaywall(isCurrentLongTariffs: Boolean) {
        _prepareProductState.emit(PrepareProductInfoState.Loading)
        val products = fetchProductsUseCase.invoke()?.let { getProductsUseCase.invoke(it) }
        // Long tariffs need both the resource flag and the stored setting, as in preparePaywall.
        val canShowLongTariffs = canShowLongTariffsPaywallUseCase.invoke() && preferencesStorageRepository.canShowLongTariffs()
        val viewType = products?.let {
            getPaywallViewTypeUseCase(it, canShowLongTariffs, showLongTariffsByDefault, isCurrentLongTariffs)
        }
        // Leaves prepareProductsState, currentProducts and currentPaywallViewType as they were.
        if (products == null || viewType == null) {
            _prepareProductState.emit(PrepareProductInfoState.Error)
            return
        }
        currentProducts = products
        currentPaywallViewType = viewType
        // The state not shown goes back to Pending, so showing it again emits anew.
        if (viewType.isPaywallWithFewPurchases()) {
            _prepareProductState.emit(PrepareProductInfoState.Pending)
            _prepareProductsState.emit(
                    PrepareProductsInfoState.Success(viewType, getPaywallProductsInfoUseCase(products, tariffPeriod))
            )
        } else {
            // The button to the few-purchases view shows only where that view can be reached.
            val canShowFewPurchases = getPaywallViewTypeUseCase(products, canShowLongTariffs, true, true)
                    ?.isPaywallWithFewPurchases() == true
            _prepareProductsState.emit(PrepareProductsInfoState.Pending)
            // The single-product view shows the first filtered product, with the whole list passed
            // alongside.
            _prepareProductState.emit(
                    PrepareProductInfoState.Success(
                            viewType,
                            getProductInfoUseCase(products.first(), products, canShowFewPurchases)
                    )
            )
        }
    }

    /**
     * Reports the flag from the last preparePaywall; false before that has run, whatever
     * prepareOldPaywall computed.
     */
    fun canShowLongTariffs(): Boolean {
        return canShowLongTariffs
    }

    /**
     * Every screen and product lookup reads this filtered list, never the raw one.
     */
    private suspend fun prepareProducts(products: List<Product>) {
        withContext(Dispatchers.IO) {
            val availableProducts = getProductsUseCase.invoke(products)
            _productsState.emit(availableProducts)
        }
    }

    /**
     * Does nothing when a tariff is already selected or the list is null or empty.
     */
    internal suspend fun selectTariffByDefault(availableProducts: List<Product>?) {
        withContext(Dispatchers.IO) {
            if (_selectedTariffInfoState.value == null) {
                if (availableProducts.isNullOrEmpty()) return@withContext

                val preSelectedTariff = findPreSelectedProductUseCase.invoke(preSelectedTariffPeriod, availableProducts)
                val tariffSelected = preSelectedTariff?.let { getTariffSelectedUseCase.invoke(it) }

                // Leaves nothing selected when no product matches the preselected period, and
                // keeps a selection the user made meanwhile.
                _selectedTariffInfoState.compareAndSet(null, tariffSelected)
            }
        }
    }

    /**
     * Tries the screens in a fixed order: wink, AVOD, long tariffs, base; the first that applies
     * wins. An empty list returns without emitting, so the previous screen states remain.
     */
    private suspend fun loadPaywall(
            longTariffsPaywallState: Boolean,
            availableProducts: List<Product>,
            winkPaywallSetting: WinkPaywallSetting?,
    ) {
        withContext(Dispatchers.IO) {
            val defaultProduct = availableProducts.firstOrNull() ?: return@withContext

            when {
                // The wink screen needs an active setting, no long-tariff request and a
                // map-payment first product; an active setting with a non-map-payment first
                // product goes on to AVOD or base.
                winkPaywallSetting?.active == true &&
                        longTariffsPaywallState.not() &&
                        defaultProduct.isMapPayment
                -> {
                    _avodPaywallScreenInfoState.emit(null)
                    _basePaywallScreenInfoState.emit(null)
                    _longTariffsPaywallScreenInfoState.emit(null)
                    // Clearing the selection when leaving long tariffs lets selectTariffByDefault
                    // preselect anew on the next long-tariffs load.
                    _selectedTariffInfoState.emit(null)
                    _winkPaywallScreenInfoState.emit(
                            getWinkPaywallScreenInfoUseCase(
                                    defaultProduct,
                                    winkPaywallSetting,
                                    canShowLongTariffs
                            )
                    )
                }
                // AVOD wins whenever long tariffs were not asked for and the wink checks failed,
                // even with an active wink setting.
                canShowAvodPaywall && longTariffsPaywallState.not() -> {
                    _basePaywallScreenInfoState.emit(null)
                    _longTariffsPaywallScreenInfoState.emit(null)
                    _selectedTariffInfoState.emit(null)
                    _winkPaywallScreenInfoState.emit(null)
                    _avodPaywallScreenInfoState.emit(getAvodPaywallScreenInfoUseCase(defaultProduct))
                }
                longTariffsPaywallState &&
                        availableProducts.size > 1 &&
                        canShowLongTariffs &&
                        defaultProduct.isMapPayment
                -> {
                    // The selected tariff is kept here, so selectTariffByDefault leaves an
                    // existing choice alone across reloads.
                    _basePaywallScreenInfoState.emit(null)
                    _winkPaywallScreenInfoState.emit(null)
                    // Products for which getTariffInfoUseCase returns null are left out of the
                    // list.
                    val tariffInfoList = availableProducts
                            .mapNotNull { getTariffInfoUseCase.invoke(it) }
                            .toList()
                    _longTariffsPaywallScreenInfoState.emit(getLongTariffsPaywallScreenInfoUseCase(tariffInfoList))

                    // Runs after the screen info is emitted, so the screen state can appear before
                    // its default selection.
                    selectTariffByDefault(availableProducts)
                }
                else -> {
                    // Fallback: for example, long tariffs asked with only one product, or with a
                    // first product that is not a map payment, ends here.
                    _longTariffsPaywallScreenInfoState.emit(null)
                    _selectedTariffInfoState.emit(null)
                    _winkPaywallScreenInfoState.emit(null)
                    _basePaywallScreenInfoState.emit(
                            getBasePaywallScreenInfoUseCase(defaultProduct, availableProducts, canShowLongTariffs)
                    )
                }
            }
        }
    }
}
