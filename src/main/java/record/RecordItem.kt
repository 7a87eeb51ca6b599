package record

/** A step-data record under the name the train dependency uses. */
typealias RecordItem = stepdata.StepRecord
