package app.belnelia

/** What presents a PromptDialog's content. */
interface PromptPresenter
