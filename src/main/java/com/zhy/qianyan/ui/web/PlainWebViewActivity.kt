package com.zhy.qianyan.ui.web

import com.didi.drouter.annotation.Router

/**
 * The plain web screen (route /app/plain_web): agreements, guides and rules, a page opened with a
 * "url" extra, without the purchases that the app's web screen answers.
 */
@Router(scheme = "qianyan", host = "app", path = "/app/plain_web")
class PlainWebViewActivity : BaseWebViewActivity()
