package com.melranor.network.http

/**
 * Another name of NetworkManager that some repositories use.
 */
typealias RetrofitUtil = NetworkManager
