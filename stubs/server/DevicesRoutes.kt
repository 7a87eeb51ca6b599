// Stand-in for the app's backend: the endpoints of the devices (band devices, data collect, OTA) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

internal object DevicesRoutes {
    fun register(routes: Routes) {
    }
}
