package cache

/** Told about a preload started with CacheManager.startPreload (the controller's PreloadCallback). */
interface CacheCallback
