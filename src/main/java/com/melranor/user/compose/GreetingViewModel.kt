package com.melranor.user.compose

import com.melranor.base.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GreetingViewModel : BaseViewModel() {

    /**
     * The repository is created on first use.
     */
    private val repo: GreetingRepository by lazy { GreetingRepository() }

    /**
     * Each call starts a new viewModelScope coroutine and returns at once. The ApiResult is not kept,
     * and any Exception is caught and ignored.
     */
    fun headerPopup() {
        viewModelScope.launch {
            try {
                repo.headerPopup()
            } catch (e: Exception) {
            }
        }
    }

    fun headerRedirect() {
        MainScope().launch {
            try {
                repo.headerRedirect()
            } catch (e: Exception) {
            }
        }
    }

    fun headerToast() {
        MainScope().launch {
            try {
                repo.headerToast()
            } catch (e: Exception) {
            }
        }
    }

    fun headerUpgrade() {
        MainScope().launch {
            try {
                repo.headerUpgrade()
            } catch (e: Exception) {
            }
        }
    }
}
