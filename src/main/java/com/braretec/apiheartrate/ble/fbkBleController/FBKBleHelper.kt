package com.braretec.apiheartrate.ble.fbkBleController

/** Held by FBKBleController; it calls none of its members. */
class FBKBleHelper
