/*
 * Returns GsonProvider's map type for String keys and values on each call.
 */
package controller.background

import utils.GsonProvider

internal val TypeLookupLambda: () -> Any = TypeLookupLambda@{
    return@TypeLookupLambda GsonProvider
        .getMapType(String::class.java, String::class.java)
}
