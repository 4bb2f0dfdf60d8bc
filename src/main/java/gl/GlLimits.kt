package gl

// The largest texture size the GL driver reports, queried once by BitmapUtils and kept here (0 = not yet asked).
object GlLimits {
    var maxTextureSize = 0
}
