package com.melranor.user.bloodfat.viewmodel

import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseListViewModel

class BloodFatListViewModel: BaseListViewModel<Any>() {

    /**
     * Created lazily, on first access rather than with the view model.
     */
    private val _deleteData by lazy { SingleLiveData<String>() }

}
