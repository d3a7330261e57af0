/*
 * A full-screen screen that blocks use, showing an optional message and an optional update button.
 * Callers start it through show, which puts both strings into intent extras that onCreate reads
 * back.
 */
package ru.lorveren.moretv.block.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import ru.lorveren.moretv.block.databinding.ActivityBlockBinding

class BlockActivity : AppCompatActivity() {

    private var _binding: ActivityBlockBinding? = null
    /**
     * Valid only between onCreate and onDestroy, because reading it after _binding is cleared
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val communication = intent?.getStringExtra(COMMUNICATION)
        // A null or empty message keeps whatever text the layout already sets.
        if (!communication.isNullOrEmpty()) binding.communicationTv.text = communication

        val url = intent?.getStringExtra(UPDATE_URL)

        // With no URL the button is hidden and gets no click listener.
        binding.update.isVisible = !url.isNullOrEmpty()
        if (!url.isNullOrEmpty()) {
            binding.update.setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the URL, so the failure is only logged and the
                    // screen stays open.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding reference once the activity is destroyed.
        _binding = null
    }

    companion object {
        const val COMMUNICATION = "communication"
        const val UPDATE_URL = "update_url"

        /**
         * Either argument may be null, and onCreate then treats that value as absent.
         */
        fun show(
            context: Context,
            url: String?,
            communication: String?,
        ) {
            context.startActivity(Intent(context, BlockActivity::class.java).apply {
                putExtra(UPDATE_URL, url)
                putExtra(COMMUNICATION, communication)
            })
        }
    }
}
