/*
 * Shows a full-screen blocking activity whose message and optional update button are driven by
 * intent extras. A non-empty "communication" extra replaces the message text. A non-empty
 * "update_url" extra wires the update button to open that URL in another app and makes the button
 * visible; without it the button's visibility is left as the layout sets it.
 */
package ru.lorveren.moretv.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elbenia.mobile.R

class BlockScreen: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_block_screen)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val communicationText = intent?.getStringExtra("communication")
        if(!communicationText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.communicationTv).text = communicationText
        }

            val url = intent?.getStringExtra("update_url")

            if (!url.isNullOrEmpty()) {

                findViewById<Button>(R.id.update).setOnClickListener {
                    try {
                        // If no installed app can handle the URL, the exception is caught and only
                        // printed, so the tap does nothing and the blocking screen stays open.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                findViewById<Button>(R.id.update).visibility = View.VISIBLE

            }

    }
}
