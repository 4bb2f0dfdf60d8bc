package app.account2

import com.zhy.qianyan.core.data.datasource.TalkDataSource

/**
 * Holds the talk data source that the talk calls go through; no logic of its own.
 */
class ScrapDraftHolder(val store: TalkDataSource)
