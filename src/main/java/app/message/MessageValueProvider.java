/*
 * Returns one of six values, chosen by kind, each derived from the source object passed to the
 * constructor, which must match the type its branch casts to. The values include a clamped friend
 * tab index, an HMAC-SHA256 Mac initialised with the request helper's key, and a candy count.
 * Others are an adapter refresh, a session id, and whether the signed-in user's id equals the bag
 * fragment's target user id. Exceptions from any branch, checked ones included, are rethrown
 * unchanged through sneakyThrow.
 */
package app.message;

import android.content.Intent;
import android.os.BaseBundle;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.message.FriendActivity;
import com.zhy.qianyan.ui.scrap.EditScrapBookCoverActivity;
import com.zhy.qianyan.ui.setting.bag.BagFragment;

import app.chat.sticker.ShareDialog;
import app.dialog.NovicePackDialog;
import app.intent.IntentExtras;
import app.signing.QianyanV2RequestHelper;
import app.signing.RequestSigner;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MessageValueProvider implements Function0 {

   public final int kind;
   public final Object source;

   public MessageValueProvider(int kind, Object source) {
       this.kind = kind;
      this.source = source;
   }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {

                case 0 -> {
                    int i = FriendActivity.DEFAULT_INDEX;
                    Intent intent = ((FriendActivity) source).getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    int index = IntentExtras.getInt(1, "index", intent);
                    // Indexes outside 0 to 2 become 1: 3 or -1 gives 1, while 2 stays 2.
                    return index > 2 || index < 0 ? 1 : index;
                }
                case 1 -> {
                   // HMAC-SHA256 keyed with the helper's shared secret key
                   Mac mac = Mac.getInstance("hmac-sha256");
                   SecretKeySpec key = (SecretKeySpec) ((QianyanV2RequestHelper) source).getSharedLazy().getValue();
                   // init throws InvalidKeyException if the key does not suit the algorithm, and
                   // that exception leaves through sneakyThrow unwrapped.
                   mac.init(key);
                   // A new Mac is built on each call, so callers do not share one instance.
                   return mac;

                }
                case 2 -> {
                    BaseBundle args = ((NovicePackDialog) source).getArguments();
                    // Missing arguments or a missing candy key give 0.
                    return args != null ? args.getInt("candy", 0) : 0;
                }
                case 3 -> {
                    int i = EditScrapBookCoverActivity.DEFAULT_CODE;
                    ((EditScrapBookCoverActivity) source).getAdapter().refresh();
                    return Unit.INSTANCE;

                }
                case 4 -> {
                    BaseBundle args = ((ShareDialog) source).getArguments();
                    if (args != null) {

                        String sessionId = args.getString("session_id");
                        if (sessionId != null) {
                            return sessionId;
                        }
                    }
                    // A missing bundle or a missing session_id both give an empty string.
                    return "";

                }
                default -> {
                    BagFragment fragment = (BagFragment) source;
                    RequestSigner signer = RequestSigner.INSTANCE;
                    AccountEntity account = RequestSigner.currentAccount;
                    // Gives false when no account is signed in. Otherwise it is true only when the
                    // ids match, so account 7 with target 7 gives true and target 8 gives false.
                    return account == null || account.getUserId() != ((Number) fragment.getTargetUserId()).intValue() ? false : true;
                }
            }

        } catch (Throwable throwable) {
            // Lets checked exceptions leave invoke, which declares none, without wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is.
        throw (T) t;
    }


}
