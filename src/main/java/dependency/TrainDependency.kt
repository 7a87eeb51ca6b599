/*
 * Extends RecordService with a count value, which implementations read from their record source.
 */
package dependency

import service.RecordService

interface TrainDependency : RecordService {
    val count: Int
}
