package audio

import android.app.Application

/**
 * The app-wide audio holder that ServiceLocator creates once; no caller reads it yet.
 */
class AudioStore(context: Application)
