package ru.lorveren.moretv.androidtv

import android.media.tv.TvContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart

/** On its start the TV app publishes the server's home-screen channel, with its programmes, to the launcher's TV provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvHomeChannelsTest {

    @Test
    fun theMainScreenPublishesTheServersHomeChannel() {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // the device's TV provider takes the channel's logo (the channel is the provider's first row)
        resolver.registerOutputStream(TvContract.buildChannelLogoUri(1), java.io.ByteArrayOutputStream())
        fun published(uri: android.net.Uri, column: String) =
            resolver.insertStatements.filter { it.uri == uri }.map { it.contentValues.getAsString(column) }
        TvStart.main()
        // the homescreen feed's first channel (catalog.json's First Northern), then its programmes on air
        val programmes = ProgramStart.turnUntil(20_000) {
            published(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_CHANNEL_ID).takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("First Northern"), published(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME))
        assertTrue(programmes.toString(), programmes?.all { it == "1" } == true)
    }
}
