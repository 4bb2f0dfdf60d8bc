package feature

/**
 * What hosts a CommonEditText; the view only keeps a reference to it.
 */
interface InputHost
