package app.dialog2

/**
 * The guard operation's answer, shown as the report's is.
 */
class GuardResultCallback(dialog: ReportDialog) : (Boolean, String?) -> Unit by ReportResultCallback(dialog)
