package com.zhy.qianyan.core.data.datasource

import app.api.TalkApi

/** The talk (topic) endpoints that the talk repository's calls go through. */
class TalkDataSource(val talkApi: TalkApi)
