package picker

/** The image picker is PictureSelector's own (pictureselector v3.11.1). */
typealias ImageSelector = com.luck.picture.lib.basic.PictureSelector
