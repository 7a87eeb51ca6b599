package fetch

import coil.request.j_2

/**
 * 映射数据作为可隐式转换的类型
 */
fun interface Mapper<T : Any, V : Any> {

    /**
     * 将[data]转换为另一种类型。
     */
    fun map(data: T, options: j_2): V?
}
