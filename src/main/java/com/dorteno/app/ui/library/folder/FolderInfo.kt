/*
 * Holds a folder's name and size as a Parcelable. writeToParcel and the Parcel constructor use the
 * same name-then-size order, and a null name reads back as an empty string.
 */
package com.dorteno.app.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

data class FolderInfo(val folderName: String, val folderSize: Int) : Parcelable {
  constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(folderName)
    parcel.writeInt(folderSize)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: FolderInfoCreator = FolderInfoCreator()
  }
}
