/*
 * Gives each ViewModel a model created lazily by reflection from the subclass's first type
 * argument.
 */
package com.ld.base.arch.base.android

import androidx.lifecycle.ViewModel
import common.base.arch.core.mvvm.contract.IModel
import lib.common.base.core.mvvm.contract.BaseModel
import java.lang.reflect.ParameterizedType

abstract class BaseViewModel<T : IModel> : ViewModel() {
    val model: T? by lazy {
        val entityClass: Class<*>
        val type = javaClass.genericSuperclass

        //获取父类参数传递的泛型参数类实例
        entityClass = if (type is ParameterizedType) {
            type.actualTypeArguments[0] as Class<*>
        } else {
            BaseModel::class.java
        }
        // Needs a no-argument constructor; BaseModel is used when the superclass is not
        // parameterized.
        entityClass.newInstance() as T
    }

}
