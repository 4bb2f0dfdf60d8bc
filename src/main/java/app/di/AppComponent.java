/*
 * Supplies a name-keyed map of lazy providers, each of which builds one object on demand from
 * dependencies held by a shared AppComponent3. The constructor creates 98 SwitchingProvider
 * objects, each with its own index and a reference to that AppComponent3, and getHiltViewModelMap
 * pairs each class-name string with one of them. When a caller takes a provider from the map and
 * calls get(), the provider switches on its index, pulls dependencies from AppComponent3's
 * providers and constructs a new object. For some classes it then assigns further fields after the
 * constructor has returned. The static provideDataSource helper serves the cases that need a
 * TeenagerModeRepository; nothing built in get() is stored here.
 */
package app.di;

import app.AppViewModel;

import app.diary.DiaryRepositoryViewModel;
import app.diary.DiaryListViewModel;
import app.diary.DiaryScrapListViewModel;
import app.diary.DiaryEditViewModel;
import app.diary.DiaryDetailViewModel;
import app.diary.selectfriend.AddTalkViewModel;

import app.article.collection.ArticleTabViewModel;
import app.article.collection.ArticleTabViewModel2;
import app.article.collection.ArticleAllTagViewModel;
import app.article.collection.MineArticleCollectionViewModel;

import app.talk.TalkViewModel;
import app.talk.TalkAllTagViewModel;
import app.talk.TalkDetailViewModel;
import app.talk.TalkTabViewModel;

import app.message.ChatRoomViewModel;
import app.message.EmptyViewModel;
import app.message.UserListViewModel;
import app.message.MessageListViewModel;
import app.message.MessageViewModel;
import app.message.MarketViewModel;
import app.message.GroupChatListViewModel;
import app.message.ClubChatViewModel;
import app.message.AddFriendViewModel;
import app.message.ArticleViewModel;
import app.message.ChatRedPacketViewModel;

import app.scrap2.ScrapResourceViewModel;
import app.scrap2.ScrapViewModel;
import app.scrap2.ScrapSheetListViewModel;
import app.scrap2.ScrapBookListViewModel;
import app.scrap2.ScrapDetailViewModel;

import app.chat.sticker.ConnectImViewModel;
import app.chat.sticker.TalkPKViewModel;
import app.chat.sticker.ChatDiceGameViewModel;
import app.chat.sticker.ChatStickerViewModel;

import app.setting.SettingViewModel;
import app.setting.PrivacyViewModel;
import app.setting.AboutViewModel;
import app.setting.HelpAndFeedbackViewModel;
import app.setting.SystemNoticeViewModel;
import app.setting.AuthenticationViewModel;

import app.account3.MyBillViewModel;
import app.account3.AccountManagerViewModel;
import app.account3.AccountSecurityViewModel;
import app.account3.BindPhoneViewModel;
import app.account3.CandyViewModel;
import app.account3.HistoryViewModel;
import app.account3.ModifyPasswordViewModel;
import app.account3.MyAccountViewModel;

import app.account.dialog.AccountUpdateViewModel;
import app.account.dialog.ExchangeViewModel;

import app.dialog2.ReportViewModel;
import app.dialog2.CommonActionViewModel;
import app.dialog2.FocusThenChatViewModel;

import app.teenager.TeenagerModeVipViewModel;
import app.teenager.TeenagerModeDiaryDetailViewModel;

import app.flags.AttachmentUploader;

import app.club.ClubDao;
import app.club.ClubTaskViewModel;
import app.club.CreateClubViewModel;
import app.club.ClubEditViewModel;
import app.club.ClubRankViewModel;
import app.club.StarTaskViewModel;
import app.club.InviteViewModel;
import app.club.ClubHomeViewModel;
import app.club.ClubListViewModel;
import app.club.ClubMyViewModel;

import app.found.DatabaseViewModel;
import app.home.HomeViewModel;
import app.login.LoginViewModel;
import app.intent.IntentViewModel;
import com.zhy.qianyan.ui.mine.MineViewModel;
import com.zhy.qianyan.ui.mine.MineQRCodeViewModel;
import app.personal.home.PersonalHomeViewModel;
import app.personal.home.PersonalHomeViewModel2;
import app.userinfo.UserTagViewModel;
import app.userinfo.UserInfoViewModel;
import app.userinfo.CityViewModel;
import app.syvinex.SyviNexViewModel;
import app.syvinex.SyviNexDetailViewModel;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListViewModel;
import app.gift.GiftViewModel;
import app.dialog.personal.GoodLuckNoticeViewModel;
import app.dialog.personal.SkinViewModel;
import app.web.WebViewModel;
import app.update.UpdateDownloader;
import com.zhy.qianyan.ui.setting.bag.BagViewModel;
import app.blacklist.BlackListViewModel;
import app.comment.CommentViewModel;
import app.profile.ProfileViewModel;
import app.hilt.ui.SearchViewModel;
import mireren.MireRenViewModel;

import android.app.Application;

import com.zhy.qianyan.core.data.database.QianyanDatabase;
import com.zhy.qianyan.ui.found.talk.CreateTalkViewModel;
import com.zhy.qianyan.ui.found.talk.EditTalkViewModel;
import com.zhy.qianyan.ui.found.star.StarHomeViewModel;
import com.zhy.qianyan.ui.found.star.StarFansListViewModel;
import com.zhy.qianyan.ui.found.star.StarPostDetailViewModel;
import com.zhy.qianyan.ui.found.star.StarEditPostViewModel;
import com.zhy.qianyan.ui.main.MainViewModel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.account2.QianyanRepository;
import app.account2.AccountRepository;
import app.account2.UserStateHolder;
import app.data.continuation.ClubServiceHolder;
import androidx.lifecycle.MutableLiveData;
import app.account2.TeenagerModeRepository;

/**
 * Overrides the two view-model map accessors of ComponentBase. The assisted map is empty and the
 * plain map holds every binding, so each object here is built through a no-argument Provider.get()
 * call.
 */
public final class AppComponent extends ComponentBase {
    /**
     * Source of every dependency read in SwitchingProvider.get(). It is set once in the
     * constructor and passed unchanged to each provider, so all 98 providers read from the same
     * AppComponent3.
     */
    public final AppComponent3 singletonComponent;
    /**
     * binding0 to binding97 each hold a provider whose index equals the field's numeric suffix.
     * getHiltViewModelMap reads the providers by field, so the pairing of key, field and index
     * decides what a key builds. For example, "app.login.LoginViewModel" maps to binding54, which
     * holds index 54, and case 54 builds a LoginViewModel.
     */
    public final SwitchingProvider binding0;
    public final SwitchingProvider binding1;
    public final SwitchingProvider binding2;
    public final SwitchingProvider binding3;
    public final SwitchingProvider binding4;
    public final SwitchingProvider binding5;
    public final SwitchingProvider binding6;
    public final SwitchingProvider binding7;
    public final SwitchingProvider binding8;
    public final SwitchingProvider binding9;
    public final SwitchingProvider binding10;
    public final SwitchingProvider binding11;
    public final SwitchingProvider binding12;
    public final SwitchingProvider binding13;
    public final SwitchingProvider binding14;
    public final SwitchingProvider binding15;
    public final SwitchingProvider binding16;
    public final SwitchingProvider binding17;
    public final SwitchingProvider binding18;
    public final SwitchingProvider binding19;
    public final SwitchingProvider binding20;
    public final SwitchingProvider binding21;
    public final SwitchingProvider binding22;
    public final SwitchingProvider binding23;
    public final SwitchingProvider binding24;
    public final SwitchingProvider binding25;
    public final SwitchingProvider binding26;
    public final SwitchingProvider binding27;
    public final SwitchingProvider binding28;
    public final SwitchingProvider binding29;
    public final SwitchingProvider binding30;
    public final SwitchingProvider binding31;
    public final SwitchingProvider binding32;
    public final SwitchingProvider binding33;
    public final SwitchingProvider binding34;
    public final SwitchingProvider binding35;
    public final SwitchingProvider binding36;
    public final SwitchingProvider binding37;
    public final SwitchingProvider binding38;
    public final SwitchingProvider binding39;
    public final SwitchingProvider binding40;
    public final SwitchingProvider binding41;
    public final SwitchingProvider binding42;
    public final SwitchingProvider binding43;
    public final SwitchingProvider binding44;
    public final SwitchingProvider binding45;
    public final SwitchingProvider binding46;
    public final SwitchingProvider binding47;
    public final SwitchingProvider binding48;
    public final SwitchingProvider binding49;
    public final SwitchingProvider binding50;
    public final SwitchingProvider binding51;
    public final SwitchingProvider binding52;
    public final SwitchingProvider binding53;
    public final SwitchingProvider binding54;
    public final SwitchingProvider binding55;
    public final SwitchingProvider binding56;
    public final SwitchingProvider binding57;
    public final SwitchingProvider binding58;
    public final SwitchingProvider binding59;
    public final SwitchingProvider binding60;
    public final SwitchingProvider binding61;
    public final SwitchingProvider binding62;
    public final SwitchingProvider binding63;
    public final SwitchingProvider binding64;
    public final SwitchingProvider binding65;
    public final SwitchingProvider binding66;
    public final SwitchingProvider binding67;
    public final SwitchingProvider binding68;
    public final SwitchingProvider binding69;
    public final SwitchingProvider binding70;
    public final SwitchingProvider binding71;
    public final SwitchingProvider binding72;
    public final SwitchingProvider binding73;
    public final SwitchingProvider binding74;
    public final SwitchingProvider binding75;
    public final SwitchingProvider binding76;
    public final SwitchingProvider binding77;
    public final SwitchingProvider binding78;
    public final SwitchingProvider binding79;
    public final SwitchingProvider binding80;
    public final SwitchingProvider binding81;
    public final SwitchingProvider binding82;
    public final SwitchingProvider binding83;
    public final SwitchingProvider binding84;
    public final SwitchingProvider binding85;
    public final SwitchingProvider binding86;
    public final SwitchingProvider binding87;
    public final SwitchingProvider binding88;
    public final SwitchingProvider binding89;
    public final SwitchingProvider binding90;
    public final SwitchingProvider binding91;
    public final SwitchingProvider binding92;
    public final SwitchingProvider binding93;
    public final SwitchingProvider binding94;
    public final SwitchingProvider binding95;
    public final SwitchingProvider binding96;
    /**
     * binding97 is the last provider. A new binding needs its own field, a constructor line with
     * index 98, a map entry and a case 98 in get(); without that case, calling get() on the new
     * provider ends in AssertionError(98).
     */
    public final SwitchingProvider binding97;

    public static final class Constants {
        public static final int DEFAULT = 0;
    }

    /**
     * Creates all 98 providers, indices 0 to 97, up front; creating a provider builds no view
     * model, that happens only in get(). The index passed here is the only thing that tells
     * providers apart. A repeated index makes two keys build the same class, and a skipped one
     * leaves a case unreachable.
     */
    public AppComponent(AppComponent3 appComponent3, SubComponentImpl subComponentImpl) {
        // Assigned before any provider is created, because every SwitchingProvider below receives
        // this.singletonComponent. Moving this line after them would hand each provider a null
        // component, and the first get() would then fail.
        this.singletonComponent = appComponent3;
        // Index 0 pairs with the "app.setting.AboutViewModel" key in getHiltViewModelMap and with
        // case 0 in get(), which builds AboutViewModel from the qianyan repository.
        this.binding0 = new SwitchingProvider(this.singletonComponent, this, 0);
        this.binding1 = new SwitchingProvider(this.singletonComponent, this, 1);
        this.binding2 = new SwitchingProvider(this.singletonComponent, this, 2);
        this.binding3 = new SwitchingProvider(this.singletonComponent, this, 3);
        this.binding4 = new SwitchingProvider(this.singletonComponent, this, 4);
        this.binding5 = new SwitchingProvider(this.singletonComponent, this, 5);
        this.binding6 = new SwitchingProvider(this.singletonComponent, this, 6);
        this.binding7 = new SwitchingProvider(this.singletonComponent, this, 7);
        this.binding8 = new SwitchingProvider(this.singletonComponent, this, 8);
        this.binding9 = new SwitchingProvider(this.singletonComponent, this, 9);
        this.binding10 = new SwitchingProvider(this.singletonComponent, this, 10);
        this.binding11 = new SwitchingProvider(this.singletonComponent, this, 11);
        this.binding12 = new SwitchingProvider(this.singletonComponent, this, 12);
        this.binding13 = new SwitchingProvider(this.singletonComponent, this, 13);
        this.binding14 = new SwitchingProvider(this.singletonComponent, this, 14);
        this.binding15 = new SwitchingProvider(this.singletonComponent, this, 15);
        this.binding16 = new SwitchingProvider(this.singletonComponent, this, 16);
        this.binding17 = new SwitchingProvider(this.singletonComponent, this, 17);
        this.binding18 = new SwitchingProvider(this.singletonComponent, this, 18);
        this.binding19 = new SwitchingProvider(this.singletonComponent, this, 19);
        this.binding20 = new SwitchingProvider(this.singletonComponent, this, 20);
        this.binding21 = new SwitchingProvider(this.singletonComponent, this, 21);
        this.binding22 = new SwitchingProvider(this.singletonComponent, this, 22);
        this.binding23 = new SwitchingProvider(this.singletonComponent, this, 23);
        this.binding24 = new SwitchingProvider(this.singletonComponent, this, 24);
        this.binding25 = new SwitchingProvider(this.singletonComponent, this, 25);
        this.binding26 = new SwitchingProvider(this.singletonComponent, this, 26);
        this.binding27 = new SwitchingProvider(this.singletonComponent, this, 27);
        this.binding28 = new SwitchingProvider(this.singletonComponent, this, 28);
        this.binding29 = new SwitchingProvider(this.singletonComponent, this, 29);
        this.binding30 = new SwitchingProvider(this.singletonComponent, this, 30);
        this.binding31 = new SwitchingProvider(this.singletonComponent, this, 31);
        this.binding32 = new SwitchingProvider(this.singletonComponent, this, 32);
        this.binding33 = new SwitchingProvider(this.singletonComponent, this, 33);
        this.binding34 = new SwitchingProvider(this.singletonComponent, this, 34);
        this.binding35 = new SwitchingProvider(this.singletonComponent, this, 35);
        this.binding36 = new SwitchingProvider(this.singletonComponent, this, 36);
        this.binding37 = new SwitchingProvider(this.singletonComponent, this, 37);
        this.binding38 = new SwitchingProvider(this.singletonComponent, this, 38);
        this.binding39 = new SwitchingProvider(this.singletonComponent, this, 39);
        this.binding40 = new SwitchingProvider(this.singletonComponent, this, 40);
        this.binding41 = new SwitchingProvider(this.singletonComponent, this, 41);
        this.binding42 = new SwitchingProvider(this.singletonComponent, this, 42);
        this.binding43 = new SwitchingProvider(this.singletonComponent, this, 43);
        this.binding44 = new SwitchingProvider(this.singletonComponent, this, 44);
        this.binding45 = new SwitchingProvider(this.singletonComponent, this, 45);
        this.binding46 = new SwitchingProvider(this.singletonComponent, this, 46);
        this.binding47 = new SwitchingProvider(this.singletonComponent, this, 47);
        this.binding48 = new SwitchingProvider(this.singletonComponent, this, 48);
        this.binding49 = new SwitchingProvider(this.singletonComponent, this, 49);
        this.binding50 = new SwitchingProvider(this.singletonComponent, this, 50);
        this.binding51 = new SwitchingProvider(this.singletonComponent, this, 51);
        this.binding52 = new SwitchingProvider(this.singletonComponent, this, 52);
        this.binding53 = new SwitchingProvider(this.singletonComponent, this, 53);
        this.binding54 = new SwitchingProvider(this.singletonComponent, this, 54);
        this.binding55 = new SwitchingProvider(this.singletonComponent, this, 55);
        this.binding56 = new SwitchingProvider(this.singletonComponent, this, 56);
        this.binding57 = new SwitchingProvider(this.singletonComponent, this, 57);
        this.binding58 = new SwitchingProvider(this.singletonComponent, this, 58);
        this.binding59 = new SwitchingProvider(this.singletonComponent, this, 59);
        this.binding60 = new SwitchingProvider(this.singletonComponent, this, 60);
        this.binding61 = new SwitchingProvider(this.singletonComponent, this, 61);
        this.binding62 = new SwitchingProvider(this.singletonComponent, this, 62);
        this.binding63 = new SwitchingProvider(this.singletonComponent, this, 63);
        this.binding64 = new SwitchingProvider(this.singletonComponent, this, 64);
        this.binding65 = new SwitchingProvider(this.singletonComponent, this, 65);
        this.binding66 = new SwitchingProvider(this.singletonComponent, this, 66);
        this.binding67 = new SwitchingProvider(this.singletonComponent, this, 67);
        this.binding68 = new SwitchingProvider(this.singletonComponent, this, 68);
        this.binding69 = new SwitchingProvider(this.singletonComponent, this, 69);
        this.binding70 = new SwitchingProvider(this.singletonComponent, this, 70);
        this.binding71 = new SwitchingProvider(this.singletonComponent, this, 71);
        this.binding72 = new SwitchingProvider(this.singletonComponent, this, 72);
        this.binding73 = new SwitchingProvider(this.singletonComponent, this, 73);
        this.binding74 = new SwitchingProvider(this.singletonComponent, this, 74);
        this.binding75 = new SwitchingProvider(this.singletonComponent, this, 75);
        this.binding76 = new SwitchingProvider(this.singletonComponent, this, 76);
        this.binding77 = new SwitchingProvider(this.singletonComponent, this, 77);
        this.binding78 = new SwitchingProvider(this.singletonComponent, this, 78);
        this.binding79 = new SwitchingProvider(this.singletonComponent, this, 79);
        this.binding80 = new SwitchingProvider(this.singletonComponent, this, 80);
        this.binding81 = new SwitchingProvider(this.singletonComponent, this, 81);
        this.binding82 = new SwitchingProvider(this.singletonComponent, this, 82);
        this.binding83 = new SwitchingProvider(this.singletonComponent, this, 83);
        this.binding84 = new SwitchingProvider(this.singletonComponent, this, 84);
        this.binding85 = new SwitchingProvider(this.singletonComponent, this, 85);
        this.binding86 = new SwitchingProvider(this.singletonComponent, this, 86);
        this.binding87 = new SwitchingProvider(this.singletonComponent, this, 87);
        this.binding88 = new SwitchingProvider(this.singletonComponent, this, 88);
        this.binding89 = new SwitchingProvider(this.singletonComponent, this, 89);
        this.binding90 = new SwitchingProvider(this.singletonComponent, this, 90);
        this.binding91 = new SwitchingProvider(this.singletonComponent, this, 91);
        this.binding92 = new SwitchingProvider(this.singletonComponent, this, 92);
        this.binding93 = new SwitchingProvider(this.singletonComponent, this, 93);
        this.binding94 = new SwitchingProvider(this.singletonComponent, this, 94);
        this.binding95 = new SwitchingProvider(this.singletonComponent, this, 95);
        this.binding96 = new SwitchingProvider(this.singletonComponent, this, 96);
        // 97 is the highest index created, and indices 0 through 97 each appear once. Each case in
        // get() is therefore reachable from exactly one field.
        this.binding97 = new SwitchingProvider(this.singletonComponent, this, 97);
    }

    /**
     * Returns the shared immutable empty map from Collections. Every binding in this component
     * goes through the plain provider map, and no entry here takes caller-supplied assisted
     * arguments.
     */
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds a new LinkedHashMap on every call, but the values are the same 98 provider objects
     * created in the constructor. Repeated calls therefore return equal maps whose providers are
     * shared. No object is built until a caller invokes get() on one of the providers.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The local refers to the same object as binding0, so the AboutViewModel entry behaves
        // like every other entry.
        SwitchingProvider switchingProvider = this.binding0;
        // Keys are the shrunk class names of the view models.
        Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so iterating the returned map visits the entries in
        // the order of these put calls. The first is AboutViewModel and the last is
        // StarEditPostViewModel. Each key appears once; a repeated key would make put replace the
        // earlier provider, leaving that provider unreachable.
        map.put("app.setting.AboutViewModel", switchingProvider);
        map.put("app.account3.AccountManagerViewModel", this.binding1);
        map.put("app.account3.AccountSecurityViewModel", this.binding2);
        map.put("app.account.dialog.AccountUpdateViewModel", this.binding3);
        map.put("app.message.AddFriendViewModel", this.binding4);
        map.put("app.article.collection.ArticleTabViewModel", this.binding5);
        map.put("app.article.collection.ArticleTabViewModel2", this.binding6);
        map.put("app.article.collection.ArticleAllTagViewModel", this.binding7);
        map.put("app.message.ArticleViewModel", this.binding8);
        map.put("app.setting.AuthenticationViewModel", this.binding9);
        map.put("com.zhy.qianyan.ui.setting.bag.BagViewModel", this.binding10);
        map.put("app.account3.BindPhoneViewModel", this.binding11);
        map.put("app.blacklist.BlackListViewModel", this.binding12);
        map.put("app.account3.CandyViewModel", this.binding13);
        map.put("app.chat.sticker.ChatDiceGameViewModel", this.binding14);
        map.put("app.message.ChatRedPacketViewModel", this.binding15);
        map.put("app.message.ChatRoomViewModel", this.binding16);
        map.put("app.chat.sticker.ChatStickerViewModel", this.binding17);
        map.put("app.userinfo.CityViewModel", this.binding18);
        map.put("app.message.ClubChatViewModel", this.binding19);
        map.put("app.club.ClubHomeViewModel", this.binding20);
        map.put("app.club.ClubListViewModel", this.binding21);
        map.put("app.club.ClubMyViewModel", this.binding22);
        map.put("app.club.ClubRankViewModel", this.binding23);
        map.put("app.club.StarTaskViewModel", this.binding24);
        // This key reaches case 25, which builds a ClubDao over the database rather than a class
        // from the imported view-model list.
        map.put("app.club.ClubDao", this.binding25);
        map.put("app.club.ClubTaskViewModel", this.binding26);
        map.put("app.club.CreateClubViewModel", this.binding27);
        map.put("app.comment.CommentViewModel", this.binding28);
        map.put("app.dialog2.CommonActionViewModel", this.binding29);
        map.put("app.chat.sticker.ConnectImViewModel", this.binding30);
        map.put("app.diary.DiaryDetailViewModel", this.binding31);
        map.put("app.diary.DiaryListViewModel", this.binding32);
        map.put("app.diary.DiaryScrapListViewModel", this.binding33);
        // This key reaches case 34, which constructs UpdateDownloader with no dependencies at all.
        map.put("app.update.UpdateDownloader", this.binding34);
        map.put("app.syvinex.SyviNexDetailViewModel", this.binding35);
        map.put("com.zhy.qianyan.ui.setting.syvinex.SyviNexListViewModel", this.binding36);
        map.put("app.syvinex.SyviNexViewModel", this.binding37);
        map.put("app.club.ClubEditViewModel", this.binding38);
        map.put("app.diary.DiaryEditViewModel", this.binding39);
        map.put("app.account.dialog.ExchangeViewModel", this.binding40);
        map.put("app.dialog2.FocusThenChatViewModel", this.binding41);
        map.put("app.found.DatabaseViewModel", this.binding42);
        map.put("app.message.UserListViewModel", this.binding43);
        map.put("app.diary.DiaryRepositoryViewModel", this.binding44);
        map.put("app.gift.GiftViewModel", this.binding45);
        map.put("app.dialog.personal.GoodLuckNoticeViewModel", this.binding46);
        map.put("app.message.GroupChatListViewModel", this.binding47);
        map.put("app.message.EmptyViewModel", this.binding48);
        map.put("app.setting.HelpAndFeedbackViewModel", this.binding49);
        map.put("app.account3.HistoryViewModel", this.binding50);
        map.put("app.home.HomeViewModel", this.binding51);
        map.put("app.intent.IntentViewModel", this.binding52);
        map.put("app.club.InviteViewModel", this.binding53);
        map.put("app.login.LoginViewModel", this.binding54);
        map.put("com.zhy.qianyan.ui.main.MainViewModel", this.binding55);
        map.put("app.message.MarketViewModel", this.binding56);
        map.put("app.message.MessageViewModel", this.binding57);
        map.put("app.article.collection.MineArticleCollectionViewModel", this.binding58);
        map.put("com.zhy.qianyan.ui.mine.MineQRCodeViewModel", this.binding59);
        map.put("com.zhy.qianyan.ui.mine.MineViewModel", this.binding60);
        map.put("app.account3.ModifyPasswordViewModel", this.binding61);
        map.put("app.account3.MyAccountViewModel", this.binding62);
        map.put("app.account3.MyBillViewModel", this.binding63);
        // The keys for binding64 and binding65 differ only by the trailing 2. Swapping these two
        // field references would give each key the other class: case 64 builds the no-argument
        // PersonalHomeViewModel2, and case 65 builds PersonalHomeViewModel from two repositories.
        map.put("app.personal.home.PersonalHomeViewModel2", this.binding64);
        map.put("app.personal.home.PersonalHomeViewModel", this.binding65);
        map.put("app.setting.PrivacyViewModel", this.binding66);
        map.put("app.dialog2.ReportViewModel", this.binding67);
        map.put("app.profile.ProfileViewModel", this.binding68);
        map.put("app.scrap2.ScrapBookListViewModel", this.binding69);
        map.put("app.scrap2.ScrapDetailViewModel", this.binding70);
        map.put("app.scrap2.ScrapResourceViewModel", this.binding71);
        map.put("app.scrap2.ScrapSheetListViewModel", this.binding72);
        map.put("app.scrap2.ScrapViewModel", this.binding73);
        map.put("app.hilt.ui.SearchViewModel", this.binding74);
        map.put("app.setting.SettingViewModel", this.binding75);
        map.put("app.dialog.personal.SkinViewModel", this.binding76);
        // AccountMigrationViewModel is in the same package as this component, which is why it is
        // constructed in case 77 without an import.
        map.put("app.di.AccountMigrationViewModel", this.binding77);
        map.put("app.setting.SystemNoticeViewModel", this.binding78);
        map.put("app.talk.TalkAllTagViewModel", this.binding79);
        map.put("com.zhy.qianyan.ui.found.talk.CreateTalkViewModel", this.binding80);
        map.put("app.talk.TalkDetailViewModel", this.binding81);
        map.put("com.zhy.qianyan.ui.found.talk.EditTalkViewModel", this.binding82);
        map.put("app.talk.TalkViewModel", this.binding83);
        map.put("app.chat.sticker.TalkPKViewModel", this.binding84);
        map.put("app.talk.TalkTabViewModel", this.binding85);
        map.put("app.message.MessageListViewModel", this.binding86);
        map.put("app.teenager.TeenagerModeDiaryDetailViewModel", this.binding87);
        map.put("app.teenager.TeenagerModeVipViewModel", this.binding88);
        map.put("app.userinfo.UserInfoViewModel", this.binding89);
        map.put("app.diary.selectfriend.AddTalkViewModel", this.binding90);
        map.put("app.userinfo.UserTagViewModel", this.binding91);
        map.put("mireren.MireRenViewModel", this.binding92);
        map.put("app.web.WebViewModel", this.binding93);
        map.put("com.zhy.qianyan.ui.found.star.StarHomeViewModel", this.binding94);
        map.put("com.zhy.qianyan.ui.found.star.StarFansListViewModel", this.binding95);
        map.put("com.zhy.qianyan.ui.found.star.StarPostDetailViewModel", this.binding96);
        map.put("com.zhy.qianyan.ui.found.star.StarEditPostViewModel", this.binding97);
        // After 98 puts the map is never empty, so the unmodifiable branch is the one taken. The
        // returned view throws UnsupportedOperationException on put or remove. The backing
        // LinkedHashMap is not kept anywhere else after this method returns.
        Map<String, Provider<ViewModel>> map2 = map;
        return map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
    }

    /**
     * Builds a new TeenagerModeRepository on each call, from the database provider and a
     * repository made by AppComponent3.createRepository. It is static and takes the component as
     * an argument, so providers call it as AppComponent.provideDataSource(owner). Cases 32, 39, 87
     * and 88 each call it, so every DiaryListViewModel, DiaryEditViewModel and teenager-mode view
     * model gets its own TeenagerModeRepository instance.
     */
    public static TeenagerModeRepository provideDataSource(AppComponent appComponent) {
        // The database is fetched before createRepository runs; the two become the second and
        // first constructor arguments respectively.
        QianyanDatabase qianyanDatabase = appComponent.singletonComponent.qianyanDatabaseProvider.get();
        AppComponent3 appComponent3 = appComponent.singletonComponent;
        // createRepository is a static helper on AppComponent3 that receives the component whose
        // providers it reads. Passing the same singletonComponent that supplied the database keeps
        // both arguments from one component.
        return new TeenagerModeRepository(AppComponent3.createRepository(appComponent3), qianyanDatabase);
    }

    /**
     * A single provider class serves all 98 bindings and picks what to build by its stored index.
     * The (T) casts in get() are unchecked, so nothing fails inside get() if a key is paired with
     * the wrong index. The mismatch shows up only where a caller uses the result as the class it
     * expected.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The AppComponent that created this provider. Several cases read dependencies through
         * owner.singletonComponent, and cases 32, 39, 87 and 88 pass owner to provideDataSource.
         */
        public final AppComponent owner;
        /**
         * For providers made by AppComponent's constructor, this is the same object as
         * owner.singletonComponent. The two access paths in get() therefore read the same
         * providers.
         */
        public final AppComponent3 singletonComponent;
        /**
         * Final, so a provider builds the same class for its whole lifetime. It is the only value
         * that distinguishes one provider from another.
         */
        public final int switchId;

        /**
         * The index is fixed at construction. Valid values are 0 to 97, matching the cases in
         * get().
         */
        public SwitchingProvider(AppComponent3 appComponent3, AppComponent appComponent, int i) {
            this.singletonComponent = appComponent3;
            this.owner = appComponent;
            this.switchId = i;
        }

        /**
         * Each call runs exactly one case. Every case except default constructs a new object, so
         * calling get() twice on binding54 yields two separate LoginViewModel instances. Any reuse
         * of the result is left to the caller.
         */
        @Override
        public final T get() {
            // The cases follow the index order of the fields, not the order of class names. Case
            // 24, for example, builds StarTaskViewModel between the club cases because its map key
            // sits there.
            switch (this.switchId) {
                case 0:
                    // Fetches from qianyanRepositoryProvider, the dependency most cases pass as
                    // their first constructor argument.
                    return (T) new AboutViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 1:
                    // chatRepositoryProvider yields an AccountRepository, as the typed locals in
                    // cases 68, 75 and 89 show. Every constructor given this value receives that
                    // account repository despite the provider's name.
                    return (T) new AccountManagerViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 2:
                    return (T) new AccountSecurityViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 3:
                    // The arguments go in constructor order: qianyan repository first, then the
                    // AccountRepository from chatRepositoryProvider. The same pair in the same
                    // order recurs in cases 9, 12, 13, 40, 45, 62, 65, 67 and 92.
                    return (T) new AccountUpdateViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 4:
                    return (T) new AddFriendViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 5:
                    // ArticleTabViewModel and ArticleTabViewModel2 in case 6 are built from the
                    // same two providers in the same order; only the class differs.
                    return (T) new ArticleTabViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get());
                case 6:
                    return (T) new ArticleTabViewModel2(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get());
                case 7:
                    return (T) new ArticleAllTagViewModel(this.singletonComponent.userRepositoryProvider.get());
                case 8:
                    return (T) new ArticleViewModel(this.singletonComponent.userRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 9:
                    return (T) new AuthenticationViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 10:
                    return (T) new BagViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 11:
                    return (T) new BindPhoneViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 12:
                    return (T) new BlackListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 13:
                    return (T) new CandyViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 14:
                    // contactRepositoryProvider feeds the chat-sticker and messaging classes in
                    // cases 14, 17, 30, 47 and 86 as their only constructor argument.
                    return (T) new ChatDiceGameViewModel(this.singletonComponent.contactRepositoryProvider.get());
                case 15:
                    // The qianyan, contact and chat providers in this order also feed cases 35,
                    // 41, 57 and 76.
                    return (T) new ChatRedPacketViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 16:
                    return (T) new ChatRoomViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 17:
                    {
                        ChatStickerViewModel chatStickerViewModel = new ChatStickerViewModel(this.singletonComponent.contactRepositoryProvider.get());
                        // Assigned after the constructor returns, so ChatStickerViewModel's
                        // constructor and initializers see this field unset. It reads
                        // controllerProvider, which yields an AttachmentUploader, as the typed
                        // local in case 57 shows.
                        chatStickerViewModel.mUploadAttachmentManager = this.owner.singletonComponent.controllerProvider.get();
                        return (T) chatStickerViewModel;
                    }
                case 18:
                    // CityViewModel takes the OkHttpClient from okHttpClientProvider rather than a
                    // repository. This is the only case that reads that provider.
                    return (T) new CityViewModel(this.singletonComponent.okHttpClientProvider.get());
                case 19:
                    return (T) new ClubChatViewModel(this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.qianyanRepositoryProvider.get());
                case 20:
                    {
                        // The local changes only the order of the two get() calls: the qianyan
                        // repository is fetched first but passed second, after the contact
                        // repository. Case 53 uses the same pattern for InviteViewModel.
                        QianyanRepository qianyanRepository = this.singletonComponent.qianyanRepositoryProvider.get();
                        return (T) new ClubHomeViewModel(this.singletonComponent.contactRepositoryProvider.get(), qianyanRepository);
                    }
                case 21:
                    return (T) new ClubListViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 22:
                    return (T) new ClubMyViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 23:
                    return (T) new ClubRankViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 24:
                    return (T) new StarTaskViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 25:
                    {
                        QianyanRepository qianyanRepository = this.singletonComponent.qianyanRepositoryProvider.get();
                        QianyanDatabase qianyanDatabase = this.singletonComponent.qianyanDatabaseProvider.get();
                        // Kotlin's Intrinsics.checkNotNullParameter throws a NullPointerException
                        // naming the given string when the value is null. A null from either
                        // provider therefore stops this case before ClubDao is constructed.
                        Intrinsics.checkNotNullParameter(qianyanRepository, "qianyanRepository");
                        Intrinsics.checkNotNullParameter(qianyanDatabase, "qianyanDatabase");
                        ClubDao clubDao = new ClubDao(qianyanDatabase);
                        new MutableLiveData<>();
                        return (T) clubDao;
                    }
                case 26:
                    return (T) new ClubTaskViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 27:
                    // A fresh UserStateHolder and ClubServiceHolder are built on each call, so
                    // CreateClubViewModel instances never share one. Only the API and the V2
                    // request helper come from the singleton component's providers.
                    return (T) new CreateClubViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), new UserStateHolder(new ClubServiceHolder(this.owner.singletonComponent.groupApiProvider.get(), this.owner.singletonComponent.tokenStoreProvider.get())));
                case 28:
                    return (T) new CommentViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.controllerProvider.get());
                case 29:
                    return (T) new CommonActionViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get());
                case 30:
                    return (T) new ConnectImViewModel(this.singletonComponent.contactRepositoryProvider.get());
                case 31:
                    return (T) new DiaryDetailViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 32:
                    // Each DiaryListViewModel gets a TeenagerModeRepository made for it by
                    // provideDataSource, not one shared with other view models.
                    return (T) new DiaryListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), AppComponent.provideDataSource(this.owner));
                case 33:
                    return (T) new DiaryScrapListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.friendRepositoryProvider.get());
                case 34:
                    // UpdateDownloader is created with no arguments, so this case reads nothing
                    // from the component.
                    return (T) new UpdateDownloader();
                case 35:
                    {
                        // The qianyan, contact and chat repositories are passed to the
                        // constructor; only the messageManagerProvider value waits until after
                        // construction.
                        SyviNexDetailViewModel syviNexDetailViewModel = new SyviNexDetailViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // appViewModel is assigned after construction and is null inside the
                        // SyviNexDetailViewModel constructor.
                        syviNexDetailViewModel.mAppViewModel = this.owner.singletonComponent.messageManagerProvider.get();
                        return (T) syviNexDetailViewModel;
                    }
                case 36:
                    {
                        // SyviNexListViewModel gets the qianyan and account repositories through
                        // its constructor and the messageManagerProvider value through a setter
                        // afterwards.
                        SyviNexListViewModel syviNexGoodsViewModel = new SyviNexListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // syviNexFilter is assigned after construction and is null inside the
                        // SyviNexListViewModel constructor.
                        syviNexGoodsViewModel.setSyviNexFilter(this.owner.singletonComponent.messageManagerProvider.get());
                        return (T) syviNexGoodsViewModel;
                    }
                case 37:
                    return (T) new SyviNexViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 38:
                    {
                        ClubEditViewModel clubEditViewModel = new ClubEditViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                        // The field named userRepository receives the AccountRepository from
                        // chatRepositoryProvider. Both assignments happen after construction, so
                        // neither is available inside ClubEditViewModel's constructor.
                        clubEditViewModel.userRepository = this.owner.singletonComponent.chatRepositoryProvider.get();
                        clubEditViewModel.mUploadAttachmentManager = this.owner.singletonComponent.controllerProvider.get();
                        return (T) clubEditViewModel;
                    }
                case 39:
                    {
                        // The constructor takes four values in this order: qianyan repository,
                        // AccountRepository, a new TeenagerModeRepository from provideDataSource,
                        // and the AttachmentUploader from controllerProvider.
                        DiaryEditViewModel diaryEditViewModel = new DiaryEditViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get(), AppComponent.provideDataSource(this.owner), this.singletonComponent.controllerProvider.get());
                        // gson is set only after construction, so code that runs during
                        // DiaryEditViewModel's construction cannot use it.
                        diaryEditViewModel.gson = this.owner.singletonComponent.gsonProvider.get();
                        return (T) diaryEditViewModel;
                    }
                case 40:
                    return (T) new ExchangeViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 41:
                    return (T) new FocusThenChatViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 42:
                    {
                        QianyanRepository qianyanRepository = this.singletonComponent.qianyanRepositoryProvider.get();
                        QianyanDatabase qianyanDatabase = this.singletonComponent.qianyanDatabaseProvider.get();
                        // As in case 25, a null repository or database throws a
                        // NullPointerException here, before DatabaseViewModel is built with the
                        // database.
                        Intrinsics.checkNotNullParameter(qianyanRepository, "qianyanRepository");
                        Intrinsics.checkNotNullParameter(qianyanDatabase, "qianyanDatabase");
                        return (T) new DatabaseViewModel(qianyanDatabase);
                    }
                case 43:
                    {
                        UserListViewModel userListViewModel = new UserListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // The contact repository is assigned as a field after construction, while
                        // the other two repositories go through the constructor.
                        userListViewModel.contactRepository = this.owner.singletonComponent.contactRepositoryProvider.get();
                        return (T) userListViewModel;
                    }
                case 44:
                    return (T) new DiaryRepositoryViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 45:
                    return (T) new GiftViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 46:
                    return (T) new GoodLuckNoticeViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 47:
                    return (T) new GroupChatListViewModel(this.singletonComponent.contactRepositoryProvider.get());
                case 48:
                    {
                        Intrinsics.checkNotNullParameter(this.singletonComponent.qianyanRepositoryProvider.get(), "repository");
                        EmptyViewModel emptyViewModel = new EmptyViewModel();
                        new MutableLiveData<>();
                        return (T) emptyViewModel;
                    }
                case 49:
                    {
                        HelpAndFeedbackViewModel helpAndFeedbackViewModel = new HelpAndFeedbackViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // The upload manager is set after construction, the same way as in cases
                        // 17, 38 and 89.
                        helpAndFeedbackViewModel.mUploadAttachmentManager = this.owner.singletonComponent.controllerProvider.get();
                        return (T) helpAndFeedbackViewModel;
                    }
                case 50:
                    return (T) new HistoryViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 51:
                    return (T) new HomeViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 52:
                    // messageManagerProvider yields an AppViewModel, as the typed local in case 76
                    // shows. Here it is passed through the constructor; cases 35, 54 and 75 assign
                    // it to a field instead.
                    return (T) new IntentViewModel(this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.messageManagerProvider.get());
                case 53:
                    {
                        QianyanRepository qianyanRepository = this.singletonComponent.qianyanRepositoryProvider.get();
                        return (T) new InviteViewModel(this.singletonComponent.contactRepositoryProvider.get(), qianyanRepository);
                    }
                case 54:
                    {
                        // LoginViewModel receives only the AccountRepository in its constructor.
                        // The three fields set next are unset while that constructor runs.
                        LoginViewModel loginViewModel = new LoginViewModel(this.singletonComponent.chatRepositoryProvider.get());
                        loginViewModel.appViewModel = this.owner.singletonComponent.messageManagerProvider.get();
                        loginViewModel.attachmentUploader = this.owner.singletonComponent.controllerProvider.get();
                        // settingsProvider is read only here and in case 55.
                        loginViewModel.settings = this.owner.singletonComponent.settingsProvider.get();
                        return (T) loginViewModel;
                    }
                case 55:
                    {
                        MainViewModel mainViewModel = new MainViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                        // MainViewModel's settings field is set after construction, so it cannot
                        // be used during MainViewModel's construction.
                        mainViewModel.settings = this.owner.singletonComponent.settingsProvider.get();
                        return (T) mainViewModel;
                    }
                case 56:
                    return (T) new MarketViewModel(this.singletonComponent.chatRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get());
                case 57:
                    {
                        MessageViewModel messageViewModel = new MessageViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        AttachmentUploader attachmentUploader = this.owner.singletonComponent.controllerProvider.get();
                        return (T) messageViewModel;
                    }
                case 58:
                    // MineArticleCollectionViewModel gets the AttachmentUploader through its
                    // constructor, after the qianyan and user repositories.
                    return (T) new MineArticleCollectionViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get(), this.singletonComponent.controllerProvider.get());
                case 59:
                    return (T) new MineQRCodeViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 60:
                    return (T) new MineViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 61:
                    return (T) new ModifyPasswordViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 62:
                    return (T) new MyAccountViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 63:
                    return (T) new MyBillViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 64:
                    // PersonalHomeViewModel2 is built with no arguments, unlike
                    // PersonalHomeViewModel in case 65.
                    return (T) new PersonalHomeViewModel2();
                case 65:
                    return (T) new PersonalHomeViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 66:
                    return (T) new PrivacyViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 67:
                    return (T) new ReportViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 68:
                    {
                        QianyanRepository qianyanRepository = this.singletonComponent.qianyanRepositoryProvider.get();
                        AccountRepository accountRepository = this.singletonComponent.chatRepositoryProvider.get();
                        Intrinsics.checkNotNullParameter(qianyanRepository, "qianyanRepository");
                        Intrinsics.checkNotNullParameter(accountRepository, "userRepository");
                        ProfileViewModel profileViewModel = new ProfileViewModel();
                        new MutableLiveData<>();
                        return (T) profileViewModel;
                    }
                case 69:
                    // scrapRepositoryProvider feeds the scrap classes in cases 69, 70, 72 and 73.
                    return (T) new ScrapBookListViewModel(this.singletonComponent.scrapRepositoryProvider.get());
                case 70:
                    return (T) new ScrapDetailViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get(), this.singletonComponent.scrapRepositoryProvider.get());
                case 71:
                    {
                        // ScrapResourceViewModel has a no-argument constructor. Both dependencies
                        // arrive through fields afterwards, so neither is set while the
                        // constructor runs.
                        ScrapResourceViewModel scrapResourceViewModel = new ScrapResourceViewModel();
                        // This is the only case that reads fileHelperProvider.
                        scrapResourceViewModel.resourceRepository = this.owner.singletonComponent.fileHelperProvider.get();
                        scrapResourceViewModel.gson = this.owner.singletonComponent.gsonProvider.get();
                        return (T) scrapResourceViewModel;
                    }
                case 72:
                    return (T) new ScrapSheetListViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.scrapRepositoryProvider.get());
                case 73:
                    {
                        // The Application is derived from the module's context before the view
                        // model is built, because ScrapViewModel takes it as its first
                        // argument.
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationModule);
                        // Dagger's Preconditions.checkNotNullFromProvides throws a
                        // NullPointerException if the provided Application is null, so
                        // ScrapViewModel is never constructed with a null Application.
                        Preconditions.checkNotNullFromProvides(application);
                        ScrapViewModel scrapShareViewModel = new ScrapViewModel(application, this.singletonComponent.scrapRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // The field mConfig receives the AttachmentUploader from
                        // controllerProvider, and mGson receives the Gson, both after
                        // construction.
                        scrapShareViewModel.mConfig = this.owner.singletonComponent.controllerProvider.get();
                        scrapShareViewModel.mGson = this.owner.singletonComponent.gsonProvider.get();
                        return (T) scrapShareViewModel;
                    }
                case 74:
                    // SearchViewModel is built straight from the database provider, with no
                    // repository in between.
                    return (T) new SearchViewModel(this.singletonComponent.qianyanDatabaseProvider.get());
                case 75:
                    {
                        // The AccountRepository is fetched before the qianyan repository but is
                        // passed second to the constructor.
                        AccountRepository accountRepository = this.singletonComponent.chatRepositoryProvider.get();
                        SettingViewModel settingViewModel = new SettingViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), accountRepository);
                        settingViewModel.mAppViewModel = this.owner.singletonComponent.messageManagerProvider.get();
                        return (T) settingViewModel;
                    }
                case 76:
                    {
                        SkinViewModel skinOrderViewModel = new SkinViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.contactRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        AppViewModel appViewModel = this.owner.singletonComponent.messageManagerProvider.get();
                        return (T) skinOrderViewModel;
                    }
                case 77:
                    {
                        // Follows the same Application lookup and null check as case 73.
                        // AccountMigrationViewModel then takes the Application, Gson and
                        // AccountRepository in that order.
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.applicationModule);
                        Preconditions.checkNotNullFromProvides(application);
                        return (T) new AccountMigrationViewModel(application, this.singletonComponent.gsonProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                    }
                case 78:
                    return (T) new SystemNoticeViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 79:
                    // friendRepositoryProvider feeds the talk classes in cases 79 to 85, as well
                    // as DiaryScrapListViewModel in case 33.
                    return (T) new TalkAllTagViewModel(this.singletonComponent.friendRepositoryProvider.get());
                case 80:
                    {
                        CreateTalkViewModel createTalkViewModel = new CreateTalkViewModel(this.singletonComponent.friendRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                        // The AttachmentUploader is handed over through setPendingRequest after
                        // construction; case 82 does the same for EditTalkViewModel.
                        createTalkViewModel.setPendingRequest(this.owner.singletonComponent.controllerProvider.get());
                        return (T) createTalkViewModel;
                    }
                case 81:
                    return (T) new TalkDetailViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.friendRepositoryProvider.get());
                case 82:
                    {
                        EditTalkViewModel editTalkViewModel = new EditTalkViewModel(this.singletonComponent.friendRepositoryProvider.get());
                        editTalkViewModel.setPendingRequest(this.owner.singletonComponent.controllerProvider.get());
                        return (T) editTalkViewModel;
                    }
                case 83:
                    return (T) new TalkViewModel(this.singletonComponent.friendRepositoryProvider.get());
                case 84:
                    return (T) new TalkPKViewModel(this.singletonComponent.friendRepositoryProvider.get());
                case 85:
                    return (T) new TalkTabViewModel(this.singletonComponent.friendRepositoryProvider.get());
                case 86:
                    return (T) new MessageListViewModel(this.singletonComponent.contactRepositoryProvider.get());
                case 87:
                    // Each TeenagerModeDiaryDetailViewModel gets its own TeenagerModeRepository
                    // from provideDataSource.
                    return (T) new TeenagerModeDiaryDetailViewModel(AppComponent.provideDataSource(this.owner));
                case 88:
                    // The TeenagerModeRepository from provideDataSource goes first here, ahead of
                    // the qianyan and account repositories.
                    return (T) new TeenagerModeVipViewModel(AppComponent.provideDataSource(this.owner), this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 89:
                    {
                        AccountRepository accountRepository = this.singletonComponent.chatRepositoryProvider.get();
                        UserInfoViewModel userInfoViewModel = new UserInfoViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), accountRepository);
                        // The upload manager is set after the two-repository constructor, as in
                        // cases 17, 38 and 49.
                        userInfoViewModel.mUploadAttachmentManager = this.owner.singletonComponent.controllerProvider.get();
                        return (T) userInfoViewModel;
                    }
                case 90:
                    return (T) new AddTalkViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 91:
                    return (T) new UserTagViewModel(this.singletonComponent.qianyanRepositoryProvider.get());
                case 92:
                    return (T) new MireRenViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.chatRepositoryProvider.get());
                case 93:
                    return (T) new WebViewModel(this.singletonComponent.chatRepositoryProvider.get());
                case 94:
                    // starRepositoryProvider feeds the star classes in cases 94 to 97.
                    return (T) new StarHomeViewModel(this.singletonComponent.starRepositoryProvider.get());
                case 95:
                    return (T) new StarFansListViewModel(this.singletonComponent.starRepositoryProvider.get());
                case 96:
                    return (T) new StarPostDetailViewModel(this.singletonComponent.qianyanRepositoryProvider.get(), this.singletonComponent.starRepositoryProvider.get());
                case 97:
                    // StarEditPostViewModel takes the star repository and the AttachmentUploader
                    // in that order.
                    return (T) new StarEditPostViewModel(this.singletonComponent.starRepositoryProvider.get(), this.singletonComponent.controllerProvider.get());
                // Reached only if a provider holds an index outside 0 to 97. The constructor above
                // never creates one, so this fires only when the fields and cases fall out of
                // step; the AssertionError carries the bad index.
                default:
                    throw new AssertionError(this.switchId);
            }
        }
    }
}
