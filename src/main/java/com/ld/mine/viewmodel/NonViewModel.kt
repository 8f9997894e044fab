package com.ld.mine.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import lib.common.base.core.mvvm.contract.BaseModel

/**
 * View model of the screens that load nothing (about, share).
 */
class NonViewModel : BaseViewModel<BaseModel>()
