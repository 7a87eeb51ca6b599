package result

/** The picker's result callback is PictureSelector's own (onResult(list), onCancel()). */
typealias OnImageSelectedCallback<T> = com.luck.picture.lib.interfaces.OnResultCallbackListener<T>
