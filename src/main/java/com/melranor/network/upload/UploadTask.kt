/*
 * Pairs a tag string with the file to be uploaded under it.
 */
package com.melranor.network.upload

import java.io.File

class UploadTask(val tag: String, val file: File)
