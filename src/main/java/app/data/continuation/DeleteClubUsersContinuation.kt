/*
 * Wraps each id in cids as a ClubUser inside one EditClubRequest for deleteClubUsers; an empty
 * list stays empty.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubUser
import com.zhy.qianyan.core.data.model.EditClubRequest

import java.util.ArrayList

suspend inline fun ServiceLocator.deleteClubUsers(
    cids: ArrayList<Int>
) = qianyanService.deleteClubUsers(EditClubRequest(cids.map { ClubUser(it) }))
