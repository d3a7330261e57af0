/*
 * Holds one channel with its ordered programs and converts it to and from an Android Parcel; the
 * creator must read fields in exactly the order writeToParcel writes them.
 */
package ru.lorveren.moretv.channels.data.models.ui

import android.os.Parcel
import android.os.Parcelable

data class Channel(
    val id: Int,
    val refreshPeriod: Long,
    val description: String,
    val displayName: String,
    val program: List<Program>
): Parcelable {
    override fun describeContents(): Int =  0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeLong(refreshPeriod)
            writeString(description)
            writeString(displayName)
            // The count goes first so createProgram knows how many Program records follow, each
            // written inline by Program's own writeToParcel.
            writeInt(program.size)
            program.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            // Reads fields back in write order; readString()!! throws if a null string was
            // written.
            override fun createFromParcel(parcel: Parcel): Channel = parcel.run {
                Channel(
                    readInt(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    createProgram(parcel)
                )
            }

            private fun createProgram(parcel: Parcel): List<Program> {
                // For a count of 2, exactly two Program records are read in sequence.
                val n = parcel.readInt()
                val programList = ArrayList<Program>(n)
                for (i in 0 until n) {
                    programList.add(Program.CREATOR.createFromParcel(parcel))
                }

                return programList
            }

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
    }
}
