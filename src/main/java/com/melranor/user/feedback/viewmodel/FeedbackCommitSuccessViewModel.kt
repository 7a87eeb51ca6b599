package com.melranor.user.feedback.viewmodel

import com.melranor.base.viewmodel.BaseViewModel

/**
 * @description: 提交反馈成功vm
 */
class FeedbackCommitSuccessViewModel : BaseViewModel() {
}
