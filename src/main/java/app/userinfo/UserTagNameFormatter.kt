package app.userinfo

import com.zhy.qianyan.core.data.model.UserTag

/** A tag as the user info screen lists it: by its name. */
class UserTagNameFormatter : (UserTag) -> CharSequence {
    override fun invoke(tag: UserTag): CharSequence = tag.name
}
