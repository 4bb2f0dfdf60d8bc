package com.zhy.qianyan.utils.image.transformation

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Cuts a loaded picture to a circle (Glide's own circle crop). */
class GlideCircleTransformation : CircleCrop()
