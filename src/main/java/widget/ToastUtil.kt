package widget

typealias ToastUtil = toast.ToastUtil
