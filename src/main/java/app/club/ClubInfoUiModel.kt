/*
 * Immutable snapshot of the club-info screen state: a loading flag plus nullable Event wrappers,
 * one per operation outcome, so each result is consumed once and null means nothing is pending.
 */
package app.club

import com.zhy.qianyan.core.data.model.ClubResponse
import com.zhy.qianyan.core.data.model.ClubUsers
import com.zhy.qianyan.core.data.model.QianyanResponse
import app.login.ShowErrorObject
import converters.date.Result2
import app.event.Event

/**
 * Exit, report, delete and entry-effect keep the whole Result2 for observers to branch on, while
 * manager, member search and join use separate success and failure fields.
 */
data class ClubInfoUiModel (
    val showLoading: Boolean,
    val clubResponse: Event<ClubResponse>?,
    val clubError: Event<ShowErrorObject>?,
    val exitResponse: Event<Result2<QianyanResponse>>?,
    val reportResponse: Event<Result2<QianyanResponse>>?,
    val deleteResponse: Event<Result2<QianyanResponse>>?,
    val switchEntryEffectToImRequest: Event<Result2<QianyanResponse>>?,
    val setManagerSuccess: Event<Unit>?,
    val setManagerFail: Event<String>?,
    val getClubMemberListByNicknameSuccess: Event<List<ClubUsers>>?,
    val getClubMemberListByNicknameFail: Event<String>?,
    val joinClubSuccess: Event<Unit>?,
    val joinClubError: Event<Result2.Error<QianyanResponse>>?
)
