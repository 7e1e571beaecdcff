package utils.net.error

import g.C

/**
 * Retrofit错误请求处理
 */
class ErrorBodyException(errorBody: C) : RuntimeException(errorBody.f())
