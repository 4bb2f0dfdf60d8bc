package app.paths

/** The last path segment of a URL or path: "https://h/res/a.zip" gives "a.zip". */
fun getFileName(path: String): String = path.substringAfterLast('/')

/** The file name without its extension: "https://h/res/a.zip" gives "a". */
fun getFolderName(path: String): String = getFileName(path).substringBeforeLast('.')
