package com.melranor.bledevice

/** The per-band keys of the do-not-disturb settings: the band's name, "_", the setting. */
object NotDisturbKeys {
    fun combineKeys(name: String, key: String) = com.melranor.bledevice.combineKeys(name, key)
}
