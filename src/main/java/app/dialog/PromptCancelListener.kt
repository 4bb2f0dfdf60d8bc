package app.dialog

/** What a PromptDialog's cancel answer is handed to. */
interface PromptCancelListener
