package route.service

/**
 * Marker interface that adds no members to ServiceProvider.
 */
interface ServiceBridge : ServiceProvider
