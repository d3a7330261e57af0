/*
 * Shows a notice screen whose texts, optional continue button and QR image come from two view
 * model flows, which are collected only while the activity is at least started. Launch data
 * arrives as intent extras written by show and read back in onCreate into three fields. Pressing
 * continue uses those fields to choose the next screen: the block screen, carrying the URL and
 * communication text, or the main activity. In both cases this activity finishes, so it does not
 * stay behind the next screen.
 */
package ru.lorveren.moretv.androidtv.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.R
import ru.lorveren.moretv.block.ui.BlockActivity
import ru.lorveren.moretv.winkBlock.databinding.LayoutWinkBlockBinding
import ru.lorveren.moretv.winkBlock.presentation.WinkBlockViewModel
import ru.lorveren.moretv.winkBlock.presentation.state.WinkBlockScreenState

class WinkBlockActivity : AppCompatActivity(R.layout.layout_wink_block) {

    companion object {
        const val BLOCK_HAVE_TO_SHOW = "block_have_to_show"
        const val BLOCK_UPDATE_URL = "block_update_url"

        const val BLOCK_COMMUNICATION = "block_communication"

        /**
         * All three extras are always put, even when url or communication is null; a null string
         * reads back as null, and a missing flag reads back as false.
         */
        fun show(context: Context, haveToShowBlock: Boolean = false, url: String? = null, communication: String? = null) {
            val intent = Intent(context, WinkBlockActivity::class.java)
            intent.putExtra(BLOCK_HAVE_TO_SHOW, haveToShowBlock)
            intent.putExtra(BLOCK_UPDATE_URL, url)
            intent.putExtra(BLOCK_COMMUNICATION, communication)

            context.startActivity(intent)
        }
    }

    private val viewModel by viewModel<WinkBlockViewModel>()

    private val binding: LayoutWinkBlockBinding by viewBinding(createMethod = CreateMethod.BIND)

    private var haveToShowBlock: Boolean = false

    private var urlBlock: String? = null
    private var communicationBlock: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null values are dropped, so nothing is drawn until the view model emits a state;
        // flowWithLifecycle stops collecting below STARTED and starts again once the activity is
        // started.
        viewModel.winkBlockScreenState
            .filterNotNull()
            .onEach {
                updateScreenState(it)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        viewModel.qrCodeState
            .filterNotNull()
            .onEach {
                updateQrCode(it)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        // The collectors are set up before the state is requested.
        viewModel.updateScreenState()

        // Reading the extras after the update request still works, since these fields are read
        // only from a click that runs after onCreate returns.
        val isBlockActualIntent = intent?.getBooleanExtra(BLOCK_HAVE_TO_SHOW,false) ?: false
        haveToShowBlock = isBlockActualIntent

        urlBlock = intent?.getStringExtra(BLOCK_UPDATE_URL)

        communicationBlock = intent?.getStringExtra(BLOCK_COMMUNICATION)
    }

    private fun updateScreenState(state: WinkBlockScreenState) = with(binding) {
        title.setText(state.headingText)
        subtitle.setText(state.descriptionText)
        // Only WithButton states show and wire the button; other states leave its visibility and
        // listener untouched. Focus is requested so the button can be pressed without first
        // navigating to it.
        if (state is WinkBlockScreenState.WithButton) {
            binding.btnContinue.isVisible = true
            binding.btnContinue.setText(state.buttonText)
            binding.btnContinue.setOnClickListener {
                showNextScreen()
            }
            binding.btnContinue.requestFocus()
        }
        supportEmail.setText(state.supportEmail)
    }

    private fun updateQrCode(bitmap: Bitmap) = with(binding) {
        ivQr.setImageBitmap(bitmap)
        ivQr.isVisible = true
    }

    private fun showNextScreen() {
        // For example, show(context, true, null, null) opens the block screen with null URL and
        // communication, while the default false opens the main activity.
        if (haveToShowBlock) {
            showBlockScreen(urlBlock, communicationBlock)
        } else {
            startApp()
        }
    }

    private fun startApp() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    private fun showBlockScreen(url: String?, communication: String?) {
        BlockActivity.show(this, url, communication)
        finish()
    }
}
