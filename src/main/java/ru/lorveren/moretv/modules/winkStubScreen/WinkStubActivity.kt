/*
 * Shows the Compose WinkStubScreen with a view model from Koin. The activity only handles the
 * screen's two callbacks, and both of them finish it.
 */
package ru.lorveren.moretv.modules.winkStubScreen

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import org.koin.androidx.compose.koinViewModel

class WinkStubActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel = koinViewModel<WinkStubViewModel>()
            WinkStubScreen(
                viewModel,
                {
                    // The first callback gets an activity class, starts it and closes this stub.
                    // The second callback only closes it.
                    startActivity(Intent(this, it))
                    finish()
                },
                {
                    finish()
                },
            )
        }
    }
}
