/*
 * Keeps the app's rows on the Android TV launcher in step with app data through the TV provider:
 * preview channels with their programs, and entries in the Watch Next row. Channels are matched by
 * internal provider id and programs by content id, both equal to the app model's id as a string,
 * so a repeat call updates rows instead of duplicating them. The two read methods load provider
 * rows into memory, and the synchronized writers use them to decide between publishing and
 * updating. The synchronized methods lock the one object instance, so they run one at a time,
 * while the read methods take no lock.
 */
package ru.lorveren.moretv.channels.data

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import ru.lorveren.moretv.channels.data.models.ui.Channel
import ru.lorveren.moretv.channels.data.models.ui.Program

object TvLauncherUtils {

    private const val TAG = "TvLauncherUtils"

    @Synchronized
    fun upsertChannel(context: Context, data: Channel, clearPrograms: Boolean = false) {
        // If listing channels throws IllegalArgumentException, the list is treated as empty, so
        // the channel is published as new.
        val channels = try {
            val channelHelper = PreviewChannelHelper(context)
            channelHelper.allChannels
        } catch (e: IllegalArgumentException) {
            emptyList<PreviewChannel>()
        }

        // If the drawable can't become a bitmap, the non-null assertion below throws inside the
        // try, and nothing for this channel is written.
        val logoBitmap = ContextCompat.getDrawable(context, R.drawable.more_rounded)?.toBitmapOrNull()
        val appLinkUri = Uri.parse("more://channel/${data.id}")

        // Match on internal provider id: channel 42 is found by the string "42", so a second call
        // updates that row.
        val existingChannel = channels.firstOrNull { it.internalProviderId == data.id.toString() }
        val builder = if (existingChannel == null) {
            PreviewChannel.Builder()
        } else { // update existing channel
            PreviewChannel.Builder(existingChannel)
        }


        try {
            val channel = builder
                .setInternalProviderId(data.id.toString())
                .setLogo(logoBitmap!!)
                .setAppLinkIntentUri(appLinkUri)
                .setDisplayName(data.displayName)
                .setDescription(data.description)
                .build()


            // Programs are deleted before the read at the end of this step, so with clearPrograms
            // every program in data is republished as new.
            val channelId = if (existingChannel != null) {
                if (clearPrograms) {
                    val programsUri = TvContractCompat.buildPreviewProgramsUriForChannel(existingChannel.id)
                    context.contentResolver.delete(programsUri, null, null)
                }
                val channelHelper = PreviewChannelHelper(context)
                channelHelper.updatePreviewChannel(existingChannel.id, channel)
                existingChannel.id

            } else {
                //publish a new channel

                val channelHelper = PreviewChannelHelper(context)
                channelHelper.publishChannel(channel)

            }

            // Checked against the list read before this call, so the first channel ever published
            // (empty list) triggers the browsable request.
            if (channels.none { it.isBrowsable }) {
                TvContractCompat.requestChannelBrowsable(context, channelId)
            }

            // Only this channel's programs, filtered in memory from the full provider list.
            val programsInChannel = getPreviewPrograms(context, channelId)


            // Programs already in the provider but absent from data are left untouched unless
            // clearPrograms was set.
            data.program.forEach { program ->
                val prevProgram = programsInChannel.firstOrNull { it.contentId == program.id.toString() }

                val builder = if (prevProgram == null) {
                    PreviewProgram.Builder()
                } else {
                    PreviewProgram.Builder(prevProgram)
                }

                program.copyToBuilder(builder)


                // The channel id is set after copyToBuilder, so the row always lands in this
                // channel whatever the copy wrote.
                val preview = builder
                    .setChannelId(channelId)
                    .build()


                if(prevProgram == null)
                    PreviewChannelHelper(context).publishPreviewProgram(preview)
                else
                    PreviewChannelHelper(context).updatePreviewProgram(prevProgram.id, preview)
            }

        } catch (e: Exception) {
            // Any failure after the channel lookup, including a failed publish or update, is only
            // logged, so callers can't tell it happened.
            Log.d(TAG, e.message, e)
        }
    }

    /**
     * Queries every preview program and filters by channelId in memory; null channelId returns all
     * programs, and a failed query gives an empty list.
     */
    fun getPreviewPrograms(context: Context, channelId:Long? = null): List<PreviewProgram> {
        val resultList = ArrayList<PreviewProgram>()
        try {
            val cursor = context.contentResolver
                .query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI,
                    PreviewProgram.PROJECTION,  // Use the default projection
                    null,  // Return all programs.
                    null,  // No selection arguments
                    null) // Use the default sort order
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val program = PreviewProgram.fromCursor(cursor)
                        // A program from another channel is skipped; continue in a do-while still
                        // runs moveToNext.
                        if(channelId != null && channelId != program.channelId) continue
                        resultList!!.add(program)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Error retrieving Watch Next programs", e)
        }
        return resultList
    }

    /**
     * Reads every Watch Next row; a missing cursor or an IllegalArgumentException gives an empty
     * list.
     */
    fun getWatchNextPrograms(context: Context): List<WatchNextProgram> {
        val resultList = ArrayList<WatchNextProgram>()
        try {
            val cursor = context.contentResolver
                .query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    WatchNextProgram.PROJECTION,  // Use the default projection
                    null,  // Return all programs.
                    null,  // No selection arguments
                    null) // Use the default sort order
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val program = WatchNextProgram.fromCursor(cursor)
                        resultList!!.add(program)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Error retrieving Watch Next programs", e)
        }
        return resultList
    }

    @Synchronized
    fun upsertWatchNext(context: Context, program: Program, currentPosition: Long) : Long? {
        var programId: Long? = null
        Log.d(TAG, "Adding program to watch next row: $program")

        val watchNextPrograms = getWatchNextPrograms(context)
        // An existing entry for this content is rebuilt from its stored values, so fields not set
        // below keep their old values.
        val prevItem = watchNextPrograms.firstOrNull { it.contentId == program.id.toString() }
        val builder = if(prevItem == null) {
            WatchNextProgram.Builder()
        }else{
            WatchNextProgram.Builder(prevItem)
        }
        program.copyToBuilder(builder)
        builder.setDurationMillis(program.duration)
        // The current time is written as the last engagement time on every call.
        builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())

        // currentPosition is stored and selects the type; both values must be positive
        // for CONTINUE.
        builder.setLastPlaybackPositionMillis(currentPosition.toInt())
        // Example: duration 60000 and position 15000 give CONTINUE, while position 0 or duration 0
        // gives NEXT.
        val type = if(program.duration > 0 && currentPosition > 0)
        { TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE }
        else TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT
        Log.d(TAG, "Inferred watch next type: UNKNOWN")

        builder.setWatchNextType(type)
        // The suffix is appended to the text as is, so intentUri is expected to carry no query
        // string of its own.
        builder.setIntentUri(Uri.parse(program.intentUri + "?type=feed"))
        val watchNextProgram = builder.build()

        if (prevItem != null) {
            try {
                PreviewChannelHelper(context).updateWatchNextProgram(watchNextProgram, prevItem.id)
                Log.d(TAG, "Updated program in watch next row: $watchNextProgram")
            }catch (e: Throwable){
                Log.d(TAG, "Updated program in watch next row exception: ${e.fillInStackTrace()}")
            }
            // Set even if the update above threw, so callers get the existing id either way.
            programId = prevItem.id
        } else{
            try {
                programId = PreviewChannelHelper(context).publishWatchNextProgram(watchNextProgram)
                Log.d(TAG, "Added program to watch next row: $watchNextProgram")
            }catch (e: IllegalArgumentException){
                Log.e(TAG, "Unable to add program to watch next row")
            }
        }

        return programId
    }
    @Synchronized
    fun removeFromWatchNext(context: Context, program: Program) :Uri? {
        Log.d(TAG, "Removing content from watch next: $program")
        val prevItem = getWatchNextPrograms(context).firstOrNull { it.contentId == program.id.toString() }
        if (prevItem == null) {
            Log.e(TAG, "No program found in Watch Next with content ID " + program.id)
        }

        if(prevItem != null) {
            val watchNextProgramUri = TvContractCompat.buildWatchNextProgramUri(prevItem.id)
            val delete = context.contentResolver.delete(watchNextProgramUri, null, null)
            if(delete == 1){            Log.d(TAG, "Content successfully removed from watch next")
                return watchNextProgramUri
            }
            Log.e(TAG, "Content failed to be removed from watch next (delete count $delete)")
        }
        return null
    }

    @Synchronized
    fun removeChannel(context : Context, data: Channel): Long? {
        // Unlike upsertChannel, nothing here is caught, so a provider failure reaches the caller.
        val channels = PreviewChannelHelper(context).allChannels
        val existingChannel = channels.firstOrNull { it.internalProviderId == data.id.toString() }
        return if(existingChannel != null){
            // Programs of the channel are deleted after the channel row itself; returns the
            // removed channel's id, or null when no channel matched.
            PreviewChannelHelper(context).deletePreviewChannel(existingChannel.id)
            val programsUri = TvContractCompat.buildPreviewProgramsUriForChannel(existingChannel.id)
            context.contentResolver.delete(programsUri, null, null)
            existingChannel.id
        }else null

    }
}
