package com.meta.analytics.internal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * How events are sent: [policy] is the ordinal of EventManager.SendPolicy (SendSingle by default),
 * [batch_size] the events per batch, [interval] the ms between batches of stored events.
 */
data class SendStrategy(
    val policy: Int = 2,
    val batch_size: Int = 20,
    val interval: Long = 60_000L,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(policy)
        dest.writeInt(batch_size)
        dest.writeLong(interval)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendStrategy> {
        override fun createFromParcel(source: Parcel): SendStrategy =
            SendStrategy(source.readInt(), source.readInt(), source.readLong())

        override fun newArray(size: Int): Array<SendStrategy?> = arrayOfNulls(size)
    }
}
