package component

/** The cache service bound into the application component. */
interface CacheComponent
