/*
 * Wraps a single nullable, reassignable File reference, null by default.
 */
package com.melranor.viaui.utils

import java.io.File

internal class FileHolder(var file: File? = null)
