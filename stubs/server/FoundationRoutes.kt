// Stand-in for the app's backend: the endpoints of the foundation (remote config, red dots, upgrade, uploads, push device) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

internal object FoundationRoutes {
    fun register(routes: Routes) {
    }
}
