package ae

typealias ToastUtil = toast.ToastUtil
