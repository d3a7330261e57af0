/*
 * Shows the paywall screen as a child of ProxyPaywallFragment and shares that parent's
 * ProxyPaywallViewModel. Once the view exists, onViewCreated wires click and focus listeners, then
 * collects availableForBuyTariffState for the view's lifecycle. Each emitted Product refills the
 * four advantage rows and picks one of three layouts by product type. Button clicks and link
 * clicks go back to the shared view model, which handles buying and the agreement and privacy
 * screens. Focus moves to whichever purchase button belongs to the visible container after the
 * next layout pass.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import org.joda.time.LocalDate
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.doOnNextGlobalLayout
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallFragment
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallViewModel
import ru.lorveren.moretv.common.extensions.setPaywallShown
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.databinding.PayWallBinding
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

class BasePaywallFragment : Fragment(), KodeinGlobalAware, KoinComponent, FocusHandler {

    companion object {
        val TAG = "BasePaywallFragment"
    }

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, so the fragment does
     * not keep views alive after they are destroyed.
     */
    private var _binding: PayWallBinding? = null

    /**
     * Throws if read outside the view lifecycle, so listeners and collectors that touch it must be
     * bound to viewLifecycleOwner.
     */
    private val binding: PayWallBinding
        get() = _binding!!

    private var lastFocusedView: View? = null

    private val focusHandler: FocusHandler = FocusHandler.Default()

    /**
     * Resolved through Kodein, while the view model below comes from Koin.
     */
    private val appSettingsService: AppSettingsService by instance()

    // The view model is stored in the parent proxy fragment's view model store
    private val viewModel: ProxyPaywallViewModel by viewModel(
        ownerProducer = { (requireParentFragment() as ProxyPaywallFragment).bone }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PayWallBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are set before collection starts, so the focus callbacks registered here run
        // after the first product has set container visibility.
        setClicks()
        // Each emission rebinds the same views, so bindProductInfo has to set visibility on every
        // branch rather than rely on the previous state.
        viewModel.availableForBuyTariffState.collectWithLifecycleCreated(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { product ->
            bindAdvantageOptions(product)
            bindProductInfo(product)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun setClicks() {
        binding.chooseSubscriptionBtn.apply {
            setOnClickListener { viewModel.buySubscription() }
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) lastFocusedView = v
            }

            // Runs after the next layout, once bindProductInfo has chosen a container. Only one of
            // the two buttons takes focus, provided introPricingContainer is either VISIBLE or
            // GONE.
            doOnNextGlobalLayout {
                if (binding.introPricingContainer.isGone) requestFocus()
            }
        }

        binding.introPricingBtn.apply {
            setOnClickListener { viewModel.buySubscription() }
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) lastFocusedView = v
            }

            doOnNextGlobalLayout {
                if (binding.introPricingContainer.isVisible) requestFocus()
            }
        }

        binding.agreementHyperlink.apply {
            // While focused, the link shows a fixed literal, and on blur it goes back to the
            // resource text. The label therefore changes with focus.
            setOnFocusChangeListener { view, hasFocus ->
                text = if (hasFocus) {
                    lastFocusedView = view
                    "Пользовательского соглашения"
                } else {
                    getText(R.string.offer_agreement)
                }
            }
            setOnClickListener {
                viewModel.openAgreementScreen()
            }
        }

        binding.offerPrivacy.apply {
            setOnFocusChangeListener { view, hasFocus ->
                text = if (hasFocus) {
                    lastFocusedView = view
                    "Политики конфеденциальности"
                } else {
                    getText(R.string.offer_privacy)
                }
            }
            setOnClickListener {
                viewModel.openPrivacyScreen()
            }
        }
    }

    private fun bindAdvantageOptions(product: Product) {

        // Missing entries fall back to string resources by position. With two options, rows one
        // and two show their titles, and rows three and four show the default strings.
        binding.optionOne.text = product.options.getOrNull(0)?.title ?: getString(R.string.russian_shows)
        binding.optionTwo.text = product.options.getOrNull(1)?.title ?: getString(R.string.exclusive)
        binding.optionThree.text = product.options.getOrNull(2)?.title ?: getString(R.string.strait_stream)
        binding.optionFour.text = product.options.getOrNull(3)?.title ?: getString(R.string.without_commercial)
    }

    private fun bindProductInfo(product: Product) {
        val context = requireContext()

        when (product.type) {
            ProductType.offer -> {
                // The offer branch is the only one that records the paywall as shown in app
                // settings.
                binding.defaultPaywallContainer.isGone = true
                binding.introPricingContainer.isVisible = true

                // A null introductoryPeriod sets the label to null, which leaves it empty.
                binding.introPricingTrialLabel.text = product.introductoryPeriod?.paywallTitle
                binding.introPricingPriceLabel.text = context.getString(
                    R.string.full_price_text,
                    product.price.priceStringWithoutZero
                )

                appSettingsService.setPaywallShown(true)
            }
            ProductType.trial -> {
                binding.defaultPaywallContainer.isVisible = true
                binding.introPricingContainer.isGone = true

                binding.subscriptionInvite.text =
                    context.getString(R.string.paywall_after_reject_trial_title)
                binding.afterTrial.isVisible = true

                val firstDays = product.freeTrialPeriod?.firstDaysString
                // A null freeTrialPeriod adds 0 days, so the date is today. With periodDays of 7,
                // it is the date one week ahead, formatted as day.month.
                val lastDate = LocalDate.now().plusDays(product.freeTrialPeriod?.periodDays ?: 0).toString("dd.MM")
                val periodString = product.period.periodStringIn()
                val price = product.price.priceStringWithoutZero

                binding.afterTrial.text =
                    context.getString(
                        R.string.paywall_after_reject_trial_subscription_info_text,
                        firstDays,
                        lastDate,
                        "$price $periodString"
                    )

                binding.chooseSubscriptionBtn.setText(
                    context.getString(R.string.paywall_after_reject_trial_button))

            }
            else -> {
                binding.defaultPaywallContainer.isVisible = true
                binding.introPricingContainer.isGone = true
                // Hides afterTrial, which the trial branch makes visible, so an earlier trial
                // emission does not leave its text on screen.
                binding.afterTrial.isGone = true

                binding.subscriptionInvite.text = context.getString(R.string.subscribe_get)
                binding.chooseSubscriptionBtn.setText(
                    context.getString(
                        R.string.subscription_button_full_price_text,
                        product.price.priceStringWithoutZero
                    ))
            }
        }
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        // Delegates to the default handler and adds no behaviour of its own.
        focusHandler.refreshFocus(view, isPrimary)
    }
}
