package com.ld.web.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import lib.common.base.core.mvvm.contract.BaseModel

/**
 * View model of the web screen, which loads its page in the web view and asks the server nothing.
 */
class WebViewModel : BaseViewModel<BaseModel>()
