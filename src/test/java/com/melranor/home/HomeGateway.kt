package com.melranor.home

import app.evvalix.api.GuideApi
import com.melranor.home.repo.HomeRepository
import com.melranor.network.http.NetworkManager

/**
 * The hub's HomeRepository is one shared instance whose Retrofit service keeps the gateway of the
 * first test that called it: point it at the gateway NetworkManager names now.
 */
fun pointHomeRepositoryAtTheGateway() {
    HomeRepository::class.java.getDeclaredField("service\$delegate").apply { isAccessible = true }
        .set(HomeRepository.getInstance(), lazy { NetworkManager.instance.createService(GuideApi::class.java) })
}
