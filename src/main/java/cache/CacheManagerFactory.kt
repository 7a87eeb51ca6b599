package cache

object CacheManagerFactory {
    private val manager by lazy { CacheManager() }

    /** The one cache manager: its cache folder can be opened only once per process. */
    fun create(): CacheManager = manager
}
