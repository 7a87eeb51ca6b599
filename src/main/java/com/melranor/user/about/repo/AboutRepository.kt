/*
 * Supplies the fixed about-screen menu and one lazily created shared instance.
 */
package com.melranor.user.about.repo

import com.melranor.network.http.BaseRepository
import com.melranor.user.data.PersonalMenuData as MenuItem

/**
 * AboutRepository - About
 */
class AboutRepository : BaseRepository() {

    /**
     * Order matters: the about screen maps tap positions 0 to 3 to pages in this same sequence.
     */
    fun getMenuItems(): List<MenuItem> {
        return listOf(
            MenuItem(-1, "个人信息收集清单"),
            MenuItem(-1, "用户协议"),
            MenuItem(-1, "隐私政策"),
            MenuItem(-1, "运动风险须知与免责声明"),
        )
    }

    companion object {
        private val _repository: AboutRepository by lazy { AboutRepository() }

        private val repository: AboutRepository
            get() = _repository

        val instance: AboutRepository
            get() = repository
    }
}
