package app.service

import core.Service2

/**
 * Entry point on the app's singleton component that hands out the shared Service2.
 */
interface ServiceProvider {
    val service: Service2
}
