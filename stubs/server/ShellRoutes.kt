// Stand-in for the app's backend: the endpoints of the shell (login, start-up, audit, SMS, sessions, user info) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

internal object ShellRoutes {
    fun register(routes: Routes) {
    }
}
