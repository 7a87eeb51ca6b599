/*
 * An empty class whose @Inject constructor lets the injector create it with no arguments.
 */
package app.mission.model

import javax.inject.Inject

class MissionDetailProvider @Inject constructor()
