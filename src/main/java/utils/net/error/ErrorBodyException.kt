package utils.net.error

import okhttp3.ResponseBody

/**
 * Retrofit错误请求处理
 */
class ErrorBodyException(errorBody: ResponseBody) : RuntimeException(errorBody.string())
