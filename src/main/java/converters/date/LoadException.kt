package converters.date

/**
 * 加载异常
 *
 */
class LoadException : Exception()
