package com.velsalor.dispatch.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The add-account sheet's sign-in outcome: successEvent gets true once the server accepts the
 * email and password, errorEvent the message of a refused or failed sign-in.
 */
class AddAccountBottomSheetViewModel : ViewModel() {
    val successEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<String>()
}
