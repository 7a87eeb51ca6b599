package toastutil

typealias ToastUtil = toast.ToastUtil
