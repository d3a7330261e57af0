/*
 * Holds the data for one grid card (project id, optional subscription name, image URL, optional
 * badge) and flattens it into a Parcel so it can pass between Android components. CREATOR must
 * read the fields in the same order that writeToParcel writes them.
 */
package ru.lorveren.moretv.project_collection_grid.models

import android.os.Parcel
import android.os.Parcelable
import ru.lorveren.more.tv.project_card.data.models.BadgeProject

data class GridCardProjectData(
    val projectId: Int,
    val subscriptionName: String?,
    val imageUrl: String,
    val badgeProject: BadgeProject?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GridCardProjectData> {
            override fun createFromParcel(parcel: Parcel): GridCardProjectData {
                return GridCardProjectData(
                    projectId = parcel.readInt(),
                    subscriptionName = parcel.readString(),
                    imageUrl = parcel.readString()!!,
                    badgeProject = parcel.readParcelable(GridCardProjectData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<GridCardProjectData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(projectId)
        parcel.writeString(subscriptionName)
        parcel.writeString(imageUrl)
        // A null badge is written as a null marker and read back as null.
        parcel.writeParcelable(badgeProject, flags)
    }
}
