/*
 * Creates a ServiceProvider on the shared ApiClient Retrofit, choosing between two base URLs by
 * the isCn flag.
 */
package utils.net.api

import retrofit2.create
import utils.auth.CryptoUtil
import utils.net.ApiClient

interface ServiceProvider {
    companion object {
        fun create(isCn: Boolean): ServiceProvider {
            // The result of CryptoUtil.encrypt becomes the base URL, so it must parse as an HTTP
            // URL.
            val url = if (isCn) {
                CryptoUtil.encrypt("AxobExhVWlsvCBMFL1MDCEofGwQGBwZbGjoVXw==")
            } else {
                CryptoUtil.encrypt("AxobExhVWlsoFgdePEcHDhEfQB8RBEA=")
            }
            return ApiClient.createRetrofit(url)
                .create<ServiceProvider>()
        }
    }

}
