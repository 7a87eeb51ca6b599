package customtoast

typealias ToastUtil = toast.ToastUtil
