package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建群聊.
 */
@Keep
class CreateGroupChatRequest
