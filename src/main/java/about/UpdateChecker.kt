package about

/** What the about page shows for an update: no connection, a download running, or one done. */
sealed class UpdateChecker {
    object ErrorOnConnect : UpdateChecker()
    object Downloading : UpdateChecker()
    object DownloadComplete : UpdateChecker()
}
