package ru.lorveren.moretv.androidtv

import android.content.Intent
import android.media.tv.TvContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.channels.api.TvLauncherReceiver
import ru.lorveren.moretv.channels.data.models.ui.Channel
import ru.lorveren.moretv.channels.data.worker.CompilationsWorkManager
import ru.lorveren.moretv.channels.data.worker.getParcelable

/**
 * Installed and not yet opened, the TV app takes the launcher's INITIALIZE_PROGRAMS broadcast by the receiver its own
 * manifest declares and publishes the server's home-screen channel, with its programmes, to the TV provider; opened from
 * the launcher afterwards, its main screen doesn't publish the channel again until the channel's next update is due.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvHomeChannelsTest {

    @Test
    fun theLaunchersBroadcastPublishesTheServersHomeChannel() {
        val app = RuntimeEnvironment.getApplication()
        val resolver = shadowOf(app.contentResolver)
        // the device's TV provider takes the channel's logo (the channel is the provider's first row)
        resolver.registerOutputStream(TvContract.buildChannelLogoUri(1), java.io.ByteArrayOutputStream())
        fun published(uri: android.net.Uri, column: String) =
            resolver.insertStatements.filter { it.uri == uri }.map { it.contentValues.getAsString(column) }
        StubServer.start()
        // a device has an id (ProgramStart.launch sets it too; the app reads it once)
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the launcher's broadcast to the app's package: the TV manifest's receiver is the one that takes it
        val initialize = Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(app.packageName)
        assertEquals(listOf("ru.lorveren.moretv" to TvLauncherReceiver::class.java.name),
            app.packageManager.queryBroadcastReceivers(initialize, 0).map { it.activityInfo.packageName to it.activityInfo.name })
        app.sendBroadcast(initialize)
        // the homescreen feed's first channel (catalog.json's First Northern), then its programmes on air
        val programmes = ProgramStart.turnUntil(20_000) {
            published(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_CHANNEL_ID).takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("First Northern"), published(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME))
        assertTrue(programmes.toString(), programmes?.all { it == "1" } == true)
        // each programme of the launcher's kind as the feed gives it: MOVIE (catalog.json's films, 2xx) a film, SERIES (its
        // series and shows) a series; the feed's four hours always hold The Last Ferry (201) and Northern Lights Precinct (101)
        val types = checkNotNull(ProgramStart.turnUntil(5_000) {
            resolver.insertStatements.filter { it.uri == TvContract.PreviewPrograms.CONTENT_URI }.associate {
                it.contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_CONTENT_ID) to it.contentValues.getAsInteger(TvContract.PreviewPrograms.COLUMN_TYPE)
            }.takeIf { "101" in it && "201" in it }
        }) { published(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_CONTENT_ID).toString() }
        assertEquals(types.mapValues { (id, _) ->
            if (id.startsWith("2")) TvContract.PreviewPrograms.TYPE_MOVIE else TvContract.PreviewPrograms.TYPE_TV_SERIES }, types)
        // the channel's work keeps the channel in WorkManager's own store, so a process started afresh still reads it there
        val workManager = androidx.work.impl.WorkManagerImpl.getInstance(app)
        val work = workManager.getWorkInfosForUniqueWork(CompilationsWorkManager.COMPILATIONS_WORKER_NAME).get().single()
        val input = java.util.concurrent.CompletableFuture.supplyAsync {
            workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.get()
        assertEquals("First Northern", input.getParcelable(CompilationsWorkManager.EXTRA_COMPILATION, Channel.CREATOR)?.displayName)
        TvStart.main()
        assertEquals(listOf("First Northern"), published(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME))
    }
}
