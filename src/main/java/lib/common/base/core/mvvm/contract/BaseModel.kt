package lib.common.base.core.mvvm.contract

import com.ld.network.base.BaseRepository
import common.base.arch.core.mvvm.contract.IModel

/**
 * Root of every model: the request engine of BaseRepository. BaseViewModel builds it through its
 * no-argument constructor.
 */
open class BaseModel : BaseRepository(), IModel
