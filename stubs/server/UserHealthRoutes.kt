// Stand-in for the app's backend: the endpoints of the user-health (profile pages, feedback, weight, blood, body and training records) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

internal object UserHealthRoutes {
    fun register(routes: Routes) {
    }
}
