package app.dialog

/** What a PromptDialog's confirm answer is handed to. */
interface PromptConfirmListener
