/*
 * Shows a full-screen dialog for an access error picked by an integer id passed through the
 * arguments bundle, and logs analytics when the dialog is shown and when retry is pressed.
 * newInstance stores the id. onViewCreated reads it to choose the title, subtitle, icon and show
 * event, and the retry button dismisses the dialog. Every dismissal ends in onDismiss, which
 * reports the close to the injected stormWallService. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.stormwall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.GeoErrorReloadClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.GeoErrorShowEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.TrafficErrorReloadClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.TrafficErrorShowEvent
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.databinding.FragmentStormwallBinding

class TvStormWallFragment : DialogFragment(), KodeinGlobalAware {

    /**
     * Both services are resolved lazily from the global Kodein container on first access.
     */
    private val stormWallService: StormWallService by instance()
    private val analyticService: AnalyticService by instance()

    private var _binding: FragmentStormwallBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it is set here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStormwallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRetry.setText(getString(R.string.addos_btn_title))
        // Gives the retry button initial focus, so directional navigation starts on it.
        binding.btnRetry.requestFocus()

        // The value is -1 only when there is no arguments bundle, while a bundle without the key
        // yields 0 from getInt, and both fall to the else branch.
        val errorId = arguments?.getInt(ERROR_ID_KEY) ?: -1

        // Ids 429 and 417 share one branch, and any other id, such as 0 or -1, gets the same
        // texts, icon and show event as that branch.
        when (errorId) {
            451 -> {
                analyticService.post(GeoErrorShowEvent())
                binding.tvTitle.text = resources.getString(R.string.addos_geo_title)
                binding.tvSubtitle.text = resources.getString(R.string.addos_geo_content)
                binding.ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_components_icon_pop_up
                    )
                )
            }
            429, 417 -> {
                analyticService.post(TrafficErrorShowEvent())
                binding.tvTitle.text = resources.getString(R.string.addos_network_title)
                binding.tvSubtitle.text = resources.getString(R.string.addos_network_content)
                binding.ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_icons_48_sad_screen_circle
                    )
                )
            }
            else -> {
                analyticService.post(TrafficErrorShowEvent())
                binding.tvTitle.text = resources.getString(R.string.addos_network_title)
                binding.tvSubtitle.text = resources.getString(R.string.addos_network_content)
                binding.ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_icons_48_sad_screen_circle
                    )
                )
            }
        }

        binding.btnRetry.setOnClickListener {
            // Unlike the show event, ids other than 451, 429 and 417 post no click event here, but
            // the dialog is still dismissed.
            when (errorId) {
                451 -> analyticService.post(GeoErrorReloadClickEvent())
                429, 417 -> analyticService.post(TrafficErrorReloadClickEvent())
            }
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, whether it comes from the retry button's dismiss() or from
     * cancelling the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        stormWallService.onCloseError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy alive.
        _binding = null
    }

    companion object {

        val TAG = "TvStormWallFragment"
        const val ERROR_ID_KEY = "ERROR_ID_KEY"

        /**
         * Passing the id through arguments lets the framework restore it when the fragment is
         * recreated, so onViewCreated can still read it.
         */
        fun newInstance(errorId: Int): TvStormWallFragment {
            val fragment = TvStormWallFragment()
            fragment.arguments = Bundle().apply {
                putInt(ERROR_ID_KEY, errorId)
            }
            return fragment
        }
    }
}
