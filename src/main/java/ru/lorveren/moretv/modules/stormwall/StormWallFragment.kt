/*
 * Shows a full-screen dialog for an error code passed in through newInstance. Codes 417 and 429
 * get the traffic title, subtitle and icon, and 451 gets the geo ones, each with a matching show
 * event. The retry button posts the matching click event and dismisses the dialog. Every dismissal
 * then calls the storm-wall service's onCloseError. Services come from the global Kodein
 * container, and the view binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.modules.stormwall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentStormwallBinding

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.GeoErrorReloadClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.GeoErrorShowEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.TrafficErrorReloadClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.addos.TrafficErrorShowEvent
import ru.lorveren.moretv.common.services.stormwall.StormWallService

class StormWallFragment : DialogFragment(), KodeinGlobalAware {

    //region variables & inits
    private val stormWallService: StormWallService by instance()
    private val analyticService: AnalyticService by instance()

    private var _binding: FragmentStormwallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentStormwallBinding get() = _binding!!
    //endregion

    //region override fun
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-dialog Material theme without an action bar, so the dialog fills the window
        // instead of floating as a small box.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStormwallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 when the key is missing, so -1 appears only when arguments is null; in
        // both cases no branch below matches and the layout's own title, subtitle and icon stay.
        val errorIdValue = arguments?.getInt(ERROR_ID_KEY) ?: -1

        when (errorIdValue) {
            417, 429 -> {
                analyticService.post(TrafficErrorShowEvent())
                binding.tvTitle.text = resources.getString(R.string.addos_network_title)
                binding.tvSubtitle.text = resources.getString(R.string.addos_network_content)
                binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_icons_network_error))
            }
            451 -> {
                analyticService.post(GeoErrorShowEvent())
                binding.tvTitle.text = resources.getString(R.string.addos_geo_title)
                binding.tvSubtitle.text = resources.getString(R.string.addos_geo_content)
                binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_icons_geo_block_error))
            }
        }

        // Mirrors the show event chosen above; any other code posts nothing but still dismisses.
        binding.btnRetry.setOnClickListener {
            when (errorIdValue) {
                417, 429 -> {
                    analyticService.post(TrafficErrorReloadClickEvent())
                }
                451 -> {
                    analyticService.post(GeoErrorReloadClickEvent())
                }
            }
            dismiss()
        }
    }

    /**
     * DialogFragment calls this on every dismissal, including cancel by back press as well as the
     * retry button's dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stormWallService.onCloseError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy while the fragment
        // object lives on.
        _binding = null
    }
    //endregion

    companion object {
        val TAG = "StormWallFragment"
        const val ERROR_ID_KEY = "ERROR_ID_KEY"

        /**
         * For example, newInstance(451) stores 451 under ERROR_ID_KEY, and onViewCreated then
         * shows the geo texts and posts GeoErrorShowEvent.
         */
        fun newInstance(errorId: Int) = StormWallFragment().apply {
            arguments = Bundle().apply {
                putInt(ERROR_ID_KEY, errorId)
            }
        }
    }
}
