package utils

/** Saved allowances. */
object SaveData {
    /** The daily free uses of the image-fix effect, as the cloud configuration sets them (`pk_lamaDayNum`). */
    val dailyFreeTimes: Int
        get() = RemoteConfig.getPkLamaDayNum()
}
