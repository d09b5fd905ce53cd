/*
 * Rebuilds FolderInfo from a Parcel through its Parcel constructor and supplies null-filled
 * arrays, serving as the CREATOR that Parcelable unpacking looks up.
 */
package com.dorteno.app.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

class FolderInfoCreator : Parcelable.Creator<FolderInfo> {
  override fun createFromParcel(parcel: Parcel): FolderInfo {
    return FolderInfo(parcel = parcel)
  }

  override fun newArray(size: Int): Array<FolderInfo?> {
    return arrayOfNulls(size)
  }
}
