/*
 * Holds one unlock record: a type, free-use counters and an expiry time in epoch milliseconds. It
 * is moved through the project's Parcel type, and writeToParcel and readFromParcel must keep the
 * same field order.
 */
package unlock

import utils.parcel.Parcel
import utils.parcel.Parcelable

data class UnlockData @JvmOverloads constructor(

    var type: Int = -1,

    var totalFreeTimes: Int = 0,

    var remainingFreeTimes: Int = totalFreeTimes,

    var expirationTime: Long = 0

) : Parcelable {

    /**
     * Recomputed on every read. The default expirationTime of 0 makes a new record count as
     * expired.
     */
    val isExpired: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            return currentTime >= expirationTime
        }

    override fun writeToParcel(parcel: Parcel) {
        parcel.writeInt(type)
        parcel.writeInt(remainingFreeTimes)
        parcel.writeInt(totalFreeTimes)
        parcel.writeLong(expirationTime)
    }

    /**
     * Reads in the order writeToParcel wrote, remaining before total. Changing the order on one
     * side alone would swap the two counts.
     */
    fun readFromParcel(parcel: Parcel) {
        type = parcel.readInt()
        remainingFreeTimes = parcel.readInt()
        totalFreeTimes = parcel.readInt()
        expirationTime = parcel.readLong()
    }
}
