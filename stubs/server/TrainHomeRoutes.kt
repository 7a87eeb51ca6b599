// Stand-in for the app's backend: the endpoints of the train-home (home, courses, plans, estimations) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

internal object TrainHomeRoutes {
    fun register(routes: Routes) {
    }
}
