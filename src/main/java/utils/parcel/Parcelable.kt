/*
 * Lets a type write its own fields into a given Parcel.
 */
package utils.parcel

/**
 * # 可被封送处理的接口
 */
interface Parcelable {
    fun writeToParcel(parcel: Parcel)
}
