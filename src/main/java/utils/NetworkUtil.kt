/*
 * Reports a connection when any network interface is up and is not loopback. It checks interface
 * state only, not real reachability, and returns false if enumeration throws.
 */
package utils

import java.net.NetworkInterface

/**
 * 网络工具类
 */
object NetworkUtil {
    fun hasNetworkConnection(): Boolean {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
