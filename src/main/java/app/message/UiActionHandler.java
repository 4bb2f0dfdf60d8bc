/*
 * Routes one callback, chosen by a kind fixed when the handler is built, to whichever screen
 * object was stored with it. Kind 0 closes the member chooser after a view click. Kind 1 hands a
 * Boolean on to the fragment's listener. Kind 2 drains the pending one-shot events of a detail UI
 * model in a fixed order (theme, skin, world skin, order success, order failure, detail), turning
 * results into toasts, reload requests and view updates on the activity's binding and goods
 * fields. Every other kind opens a share dialog for a diary.
 */
package app.message;

import android.util.TypedValue;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog2.ShareDialogFragment;
import app.syvinex.SyviNexDetailUiModel;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.util.NumberFormatUtil;
import app.found.MultiResultHandler;
import app.personal.home.PersonalHomeFragment;
import app.share.ShareMappersKt;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import app.ui.binding.GoodsDetailBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.GoodsDetailResponse;
import com.zhy.qianyan.core.data.model.GoodsImg;
import com.zhy.qianyan.core.data.model.QianyanResponse;
import com.zhy.qianyan.core.data.model.ReminderResponse;
import com.zhy.qianyan.core.data.model.VipAndBalanceChange;
import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexDetailActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;
import com.zhy.qianyan.utils.share.ShareWebsite;
import converters.date.Result2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import shop.goods.GoodsImageAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.Lazy;

/**
 * One Function1 that runs one of several unrelated callbacks, chosen by kind. The target's runtime
 * type must match kind: 0 a ChooseRemindMemberActivity, 1 a PersonalHomeFragment, 2 a
 * SyviNexDetailActivity, any other value a TeenagerModeDiaryDetailActivity. A mismatch fails with
 * ClassCastException when invoked. Every branch returns Unit.INSTANCE.
 */
public final class UiActionHandler implements Function1<Object, Object> {
	// Selects which of the bundled callbacks this instance runs.
	public final int kind;
	/**
	 * Kept as a plain Object and cast inside the matching case at each invoke, so one handler
	 * class can serve four unrelated screens; the reference is final and is never swapped after
	 * construction.
	 */
	public final Object target;

	/**
	 * Stores both values as given with no range check, so a kind such as 5 or -1 is not rejected
	 * here and quietly selects the diary share branch later.
	 */
	public UiActionHandler(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		// Every case ends in its own return, so there is no fall-through between branches, and the
		// value handed back to the caller carries no data.
		switch (kind) {
			case 0:
				// The cast lets a null through, so checkNotNullParameter on the next lines is what
				// stops a null view; it throws before finish runs.
				View view = (View) obj;
				int i = ChooseRemindMemberActivity.INITIAL_VALUE;
				Intrinsics.checkNotNullParameter(view, "it");
				((ChooseRemindMemberActivity) this.target).finish();
				return Unit.INSTANCE;
			case 1:
				Boolean bool = (Boolean) obj;
				// Calling getClass on the unboxed argument works as a null check: a null Boolean
				// throws a NullPointerException here, before the listener is ever looked up.
				bool.getClass();
				// The listener is read at call time rather than captured when the handler was
				// built, so a listener assigned later still receives the value; while it is null,
				// the Boolean is silently dropped.
				MultiResultHandler multiResultHandler = ((PersonalHomeFragment) this.target).listener;
				if (multiResultHandler != null) {
					multiResultHandler.invoke(bool);
				}
				return Unit.INSTANCE;
			case 2:
				SyviNexDetailUiModel syviNexDetailUiModel = (SyviNexDetailUiModel) obj;
				int i2 = SyviNexDetailActivity.INITIAL_INDEX;
				// A null model returns straight away, before the target is cast, so no activity
				// state is touched and no ClassCastException can happen for that call.
				if (syviNexDetailUiModel == null) {
					return Unit.INSTANCE;
				}
				SyviNexDetailActivity syviNexDetailActivity = (SyviNexDetailActivity) this.target;
				// The first three event blocks share one shape: a Success holds a ReminderResponse
				// and asks the view model to reload the current goods, while an Error shows its
				// message.
				Event oneShotEvent = syviNexDetailUiModel.themeResponse;
				// Each Event is read through getContentIfNotHandled, so a model that is
				// delivered again does not replay its toasts or reloads. The hasBeenHandled test
				// skips events that were already consumed. Once content has been taken it is gone,
				// so an exception later in the same block loses that event rather than retrying
				// it.
				if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
					Result2 result2 = (Result2) oneShotEvent.getContentIfNotHandled();
					if (result2 != null) {
						if (result2 instanceof Result2.Success) {
							Lazy lazy2 = ReminderToasts.toastHolder;
							ReminderResponse reminderResponse = (ReminderResponse) ((Result2.Success) result2).data;
							// The server message appears only when ReminderToasts rejects the
							// response as a supported reminder. The reload on the next lines runs
							// either way, so the screen is refreshed even when no toast is shown.
							if (!ReminderToasts.isSupportedReminder(reminderResponse)) {
								ToastUtils.showToast(syviNexDetailActivity, reminderResponse.getMsg());
							}
							syviNexDetailActivity.getDetailViewModel()
									.loadGoodsDetail(syviNexDetailActivity.getGoodsId());
						} else {
							// Result2 is handled as exactly two subtypes. Any other subtype throws
							// here, which also skips every later event block in this call, leaving
							// those events pending for a later delivery.
							if (!(result2 instanceof Result2.Error)) {
								throw new NoWhenBranchMatchedException();
							}
							ToastUtils.showToast(syviNexDetailActivity, ((Result2.Error) result2).errorMessage);
						}
						Unit unitValue2 = Unit.INSTANCE;
					}
				}
				// Skin results are a separate event, so a model that carries both a theme and a
				// skin result shows up to two toasts and sends two reload requests in the same
				// call.
				Event oneShotEvent2 = syviNexDetailUiModel.skinResponse;
				if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
					Result2 result22 = (Result2) oneShotEvent2.getContentIfNotHandled();
					if (result22 != null) {
						if (result22 instanceof Result2.Success) {
							Lazy lazy22 = ReminderToasts.toastHolder;
							ReminderResponse reminderResponse2 = (ReminderResponse) ((Result2.Success) result22).data;
							if (!ReminderToasts.isSupportedReminder(reminderResponse2)) {
								ToastUtils.showToast(syviNexDetailActivity, reminderResponse2.getMsg());
							}
							syviNexDetailActivity.getDetailViewModel()
									.loadGoodsDetail(syviNexDetailActivity.getGoodsId());
						} else {
							if (!(result22 instanceof Result2.Error)) {
								throw new NoWhenBranchMatchedException();
							}
							ToastUtils.showToast(syviNexDetailActivity, ((Result2.Error) result22).errorMessage);
						}
						Unit unitValue3 = Unit.INSTANCE;
					}
				}
				// World skin results follow the same rules as theme and skin, with their own
				// one-shot event consumed independently of the others.
				Event oneShotEvent3 = syviNexDetailUiModel.worldSkinResponse;
				if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled) {
					Result2 result23 = (Result2) oneShotEvent3.getContentIfNotHandled();
					if (result23 != null) {
						if (result23 instanceof Result2.Success) {
							Lazy lazy23 = ReminderToasts.toastHolder;
							ReminderResponse reminderResponse3 = (ReminderResponse) ((Result2.Success) result23).data;
							if (!ReminderToasts.isSupportedReminder(reminderResponse3)) {
								ToastUtils.showToast(syviNexDetailActivity, reminderResponse3.getMsg());
							}
							syviNexDetailActivity.getDetailViewModel()
									.loadGoodsDetail(syviNexDetailActivity.getGoodsId());
						} else {
							if (!(result23 instanceof Result2.Error)) {
								throw new NoWhenBranchMatchedException();
							}
							ToastUtils.showToast(syviNexDetailActivity, ((Result2.Error) result23).errorMessage);
						}
						Unit unitValue4 = Unit.INSTANCE;
					}
				}
				// A successful order carries a QianyanResponse whose change.payUnit picks the
				// toast wording: unit 1 uses one currency label, unit 2 the other, and any other
				// unit, or a missing change, shows no toast at all.
				Event oneShotEvent4 = syviNexDetailUiModel.createMarketOrderSuccess;
				if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
					QianyanResponse qianyanResponse = (QianyanResponse) oneShotEvent4.getContentIfNotHandled();
					if (qianyanResponse != null) {
						VipAndBalanceChange change = qianyanResponse.getChange();
						Integer payUnit;
						if (change != null && (payUnit = change.getPayUnit()) != null && payUnit.intValue() == 1) {
							VipAndBalanceChange change2 = qianyanResponse.getChange();
							Double change4;
							// Unit 1 amounts are truncated by the int cast, so a change of 12.9
							// prints as 12. When change or its amount is missing, valueOf is null
							// and string concatenation appends the literal text null to the toast.
							String valueOf = (change2 == null || (change4 = change2.getChange()) == null) ? null : String.valueOf((int) change4.doubleValue());
							ToastUtils.showToast(syviNexDetailActivity, "购买成功，糖豆" + valueOf);
						} else {
							VipAndBalanceChange change5 = qianyanResponse.getChange();
							Integer payUnit2;
							if (change5 != null && (payUnit2 = change5.getPayUnit()) != null && payUnit2.intValue() == 2) {
								VipAndBalanceChange change6 = qianyanResponse.getChange();
								Double change7;
								// Unit 2 amounts go through NumberFormatUtil.format instead of
								// being truncated, so fractional amounts can keep their decimals.
								String formatted = (change6 == null || (change7 = change6.getChange()) == null) ? null : NumberFormatUtil.format(change7);
								ToastUtils.showToast(syviNexDetailActivity, "购买成功，浅币" + formatted);
							}
						}
						// The reload runs after any successful order, whatever the pay unit, so
						// ownership and button state can be refreshed from the server.
						syviNexDetailActivity.getDetailViewModel().loadGoodsDetail(syviNexDetailActivity.getGoodsId());
						Unit unitValue5 = Unit.INSTANCE;
					}
				}
				Event oneShotEvent5 = syviNexDetailUiModel.createMarketOrderFail;
				if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled) {
					// The failure event holds a Result2.Error directly rather than a Result2, so
					// no Success/Error test is needed before the code is read.
					Result2.Error error = (Result2.Error) oneShotEvent5.getContentIfNotHandled();
					if (error != null) {
						// The loading indicator is dismissed only on this failure path; the
						// success block above does not dismiss it itself.
						syviNexDetailActivity.dismissLoading();
						int i3 = error.code;
						// Codes 14 and 30 are treated alike: the coin charge dialog opens first
						// and a fixed low-balance toast follows. Every other code shows the
						// server's error message unchanged.
						if (i3 == 14 || i3 == 30) {
							ChargeDialogHelper.showCoinChargeDialog(syviNexDetailActivity, null);
							ToastUtils.showToast(syviNexDetailActivity, "账户余额不足，请充值~");
						} else {
							ToastUtils.showToast(syviNexDetailActivity, error.errorMessage);
						}
						Unit unitValue6 = Unit.INSTANCE;
					}
				}
				// The detail event is handled last and is the only block that returns from inside
				// itself, once a Success or an Error has been handled.
				Event oneShotEvent6 = syviNexDetailUiModel.detailResponse;
				if (oneShotEvent6 != null && !oneShotEvent6.hasBeenHandled) {
					Result2 result24 = (Result2) oneShotEvent6.getContentIfNotHandled();
					if (result24 != null) {
						if (result24 instanceof Result2.Success) {
							Result2.Success success = (Result2.Success) result24;
							// The parsed goods is stored on the activity before any view is
							// touched. Most reads below go back through that field with null
							// checks, but several later lines call getGoods() on the response
							// directly, so those paths need a non-null goods.
							Goods goods = ((GoodsDetailResponse) success.data).getGoods();
							syviNexDetailActivity.goods = goods;
							GoodsDetailBinding goodsDetailBinding = syviNexDetailActivity.binding;
							// Every binding access repeats this check.
							// throwUninitializedPropertyAccessException always throws, so the
							// throw null after it never runs; it only ends the path for the
							// compiler.
							if (goodsDetailBinding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mBinding");
								throw null;
							}
							goodsDetailBinding.nameText.setText(goods != null ? goods.getName() : null);
							Goods goods2 = syviNexDetailActivity.goods;
							// Only goods in collection 13 with a positive expireParam show the
							// expiry line; expireParam 7, for example, is passed as the single
							// argument of the goods_time_limit_format string.
							if (goods2 != null && goods2.getColId() == 13) {
								Goods goods3 = syviNexDetailActivity.goods;
								Integer expireParam = goods3 != null ? goods3.getExpireParam() : null;
								if (expireParam != null && expireParam.intValue() > 0) {
									GoodsDetailBinding goodsDetailBinding2 = syviNexDetailActivity.binding;
									if (goodsDetailBinding2 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding2.expireText.setVisibility(View.VISIBLE);
									GoodsDetailBinding goodsDetailBinding3 = syviNexDetailActivity.binding;
									if (goodsDetailBinding3 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									String string = syviNexDetailActivity.getString(R.string.goods_time_limit_format);
									Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
									// String.format with no locale argument uses the device
									// default locale, and the one-element array supplies the
									// format's only argument.
									goodsDetailBinding3.expireText.setText(String.format(string, Arrays.copyOf(new Object[]{expireParam}, 1)));
								}
							}
							Goods goods4 = syviNexDetailActivity.goods;
							Goods goods5;
							// Collection 13 in mode 3 shows a privilege label instead of a number:
							// the price text becomes 18sp and bold, and privilegeType 10, 11 or 12
							// picks one of three fixed labels.
							if (goods4 != null && goods4.getColId() == 13 && (goods5 = syviNexDetailActivity.goods) != null && goods5.getMode() == 3) {
								GoodsDetailBinding goodsDetailBinding4 = syviNexDetailActivity.binding;
								if (goodsDetailBinding4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding4.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
								GoodsDetailBinding goodsDetailBinding5 = syviNexDetailActivity.binding;
								if (goodsDetailBinding5 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding5.priceText.getPaint().setFakeBoldText(true);
								Goods goods6 = syviNexDetailActivity.goods;
								Integer privilegeType = goods6 != null ? goods6.getPrivilegeType() : null;
								if (privilegeType == null || privilegeType.intValue() != 10) {
									// A privilegeType outside 10 to 12, or a null one, falls
									// through every test, so the price text keeps whatever it
									// showed before.
									if (privilegeType == null || privilegeType.intValue() != 11) {
										if (privilegeType != null && privilegeType.intValue() == 12) {
											GoodsDetailBinding goodsDetailBinding6 = syviNexDetailActivity.binding;
											if (goodsDetailBinding6 == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mBinding");
												throw null;
											}
											goodsDetailBinding6.priceText.setText("社团之星专属");
										}
									} else {
										GoodsDetailBinding goodsDetailBinding7 = syviNexDetailActivity.binding;
										if (goodsDetailBinding7 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding7.priceText.setText("社团管理员专属");
									}
								} else {
									GoodsDetailBinding goodsDetailBinding8 = syviNexDetailActivity.binding;
									if (goodsDetailBinding8 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding8.priceText.setText("社长专属");
								}
							} else {
								// Every other goods shows a numeric price at 28sp without fake
								// bold. The currency icon and format come from payNewcoinUnit: 1
								// is the else branch further down, 2 is handled below, and
								// anything else shows 0.
								GoodsDetailBinding goodsDetailBinding9 = syviNexDetailActivity.binding;
								if (goodsDetailBinding9 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding9.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
								GoodsDetailBinding goodsDetailBinding10 = syviNexDetailActivity.binding;
								if (goodsDetailBinding10 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding10.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
								GoodsDetailBinding goodsDetailBinding11 = syviNexDetailActivity.binding;
								if (goodsDetailBinding11 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding11.priceText.getPaint().setFakeBoldText(false);
								Goods goods7 = syviNexDetailActivity.goods;
								Integer payNewcoinUnit = goods7 != null ? goods7.getPayNewcoinUnit() : null;
								if (payNewcoinUnit == null || payNewcoinUnit.intValue() != 1) {
									if (payNewcoinUnit == null || payNewcoinUnit.intValue() != 2) {
										GoodsDetailBinding goodsDetailBinding12 = syviNexDetailActivity.binding;
										if (goodsDetailBinding12 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										// An unknown or missing unit sets the text to 0 but
										// changes no icon and leaves both membership price rows
										// untouched.
										goodsDetailBinding12.priceText.setText("0");
									} else {
										// The unit 2 icon is loaded once and reused for the main
										// price and both membership price rows, so the three
										// always match.
										Drawable drawable = ContextCompat.getDrawable(
												syviNexDetailActivity,
												R.drawable.shop_yinbi
										);
										GoodsDetailBinding goodsDetailBinding13 = syviNexDetailActivity.binding;
										if (goodsDetailBinding13 == null) {
											Intrinsics.throwUninitializedPropertyAccessException(
													"mBinding"
											);
											throw null;
										}
										goodsDetailBinding13.priceText.setCompoundDrawablesWithIntrinsicBounds(
												drawable,
												null,
												null,
												null
										);
										GoodsDetailBinding goodsDetailBinding14 = syviNexDetailActivity.binding;
										if (goodsDetailBinding14 == null) {
											Intrinsics.throwUninitializedPropertyAccessException(
													"mBinding"
											);
											throw null;
										}
										Goods goods8 = syviNexDetailActivity.goods;
										goodsDetailBinding14.priceText.setText(goods8 != null ? NumberFormatUtil.format(
												goods8.getPayNewcoinVal()
										) : null);
										Double vipNewcoinVal = ((GoodsDetailResponse) success.data).getGoods()
												.getVipNewcoinVal();
										// A missing VIP price maps to -1.0 so the test fails,
										// while 0.0 passes, so a zero VIP price still shows its
										// row. The layout is only ever made visible here, never
										// hidden.
										if ((vipNewcoinVal != null ? vipNewcoinVal.doubleValue() : -1.0) >= 0.0) {
											GoodsDetailBinding goodsDetailBinding15 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding15 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											goodsDetailBinding15.vipPriceLayout.setVisibility(View.VISIBLE);
											GoodsDetailBinding goodsDetailBinding16 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding16 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											goodsDetailBinding16.vipPriceText.setCompoundDrawablesWithIntrinsicBounds(
													drawable,
													null,
													null,
													null
											);
											GoodsDetailBinding goodsDetailBinding17 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding17 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											Double vipNewcoinVal10 = ((GoodsDetailResponse) success.data)
													.getGoods()
													.getVipNewcoinVal();
											goodsDetailBinding17.vipPriceText.setText(
													vipNewcoinVal10 != null ? NumberFormatUtil.format(
															vipNewcoinVal10.doubleValue()
													) : null);
										}
										Double svipNewcoinVal = ((GoodsDetailResponse) success.data).getGoods()
												.getSvipNewcoinVal();
										// The SVIP row uses the same rule as the VIP row: a null
										// price maps to -1.0 and is hidden, while any value of
										// zero or more is shown with the shared icon.
										if ((svipNewcoinVal != null ? svipNewcoinVal.doubleValue() : -1.0) >= 0.0) {
											GoodsDetailBinding goodsDetailBinding18 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding18 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											goodsDetailBinding18.svipPriceLayout.setVisibility(View.VISIBLE);
											GoodsDetailBinding goodsDetailBinding19 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding19 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											goodsDetailBinding19.svipPriceText.setCompoundDrawablesWithIntrinsicBounds(
													drawable,
													null,
													null,
													null
											);
											GoodsDetailBinding goodsDetailBinding20 =
													syviNexDetailActivity.binding;
											if (goodsDetailBinding20 == null) {
												Intrinsics.throwUninitializedPropertyAccessException(
														"mBinding"
												);
												throw null;
											}
											Double svipNewcoinVal10 = ((GoodsDetailResponse) success.data)
													.getGoods()
													.getSvipNewcoinVal();
											goodsDetailBinding20.svipPriceText.setText(
													svipNewcoinVal10 != null ? NumberFormatUtil.format(
															svipNewcoinVal10.doubleValue()
													) : null);
										}
									}
								} else {
									// Unit 1 uses a different icon, and on this path every amount
									// is shown as a truncated integer rather than a formatted
									// number.
									Drawable drawable2 = ContextCompat.getDrawable(
											syviNexDetailActivity,
											R.drawable.shop_doudou
									);
									GoodsDetailBinding goodsDetailBinding21 = syviNexDetailActivity.binding;
									if (goodsDetailBinding21 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding21.priceText.setCompoundDrawablesWithIntrinsicBounds(
											drawable2,
											null,
											null,
											null
									);
									GoodsDetailBinding goodsDetailBinding22 = syviNexDetailActivity.binding;
									if (goodsDetailBinding22 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									// The int cast drops any fraction, so a stored price of 9.99
									// is displayed as 9.
									goodsDetailBinding22.priceText.setText(String.valueOf((int) ((GoodsDetailResponse) success.data).getGoods()
											.getPayNewcoinVal()));
									Double vipNewcoinVal11 = ((GoodsDetailResponse) success.data).getGoods()
											.getVipNewcoinVal();
									// The null-to--1.0 rule is the same as in the unit 2 path, but
									// the shown VIP value is truncated to an int as well.
									if ((vipNewcoinVal11 != null ? vipNewcoinVal11.doubleValue() : -1.0) >= 0.0) {
										GoodsDetailBinding goodsDetailBinding23 = syviNexDetailActivity.binding;
										if (goodsDetailBinding23 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding23.vipPriceLayout.setVisibility(View.VISIBLE);
										GoodsDetailBinding goodsDetailBinding24 = syviNexDetailActivity.binding;
										if (goodsDetailBinding24 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding24.vipPriceText.setCompoundDrawablesWithIntrinsicBounds(
												drawable2,
												null,
												null,
												null
										);
										GoodsDetailBinding goodsDetailBinding25 = syviNexDetailActivity.binding;
										if (goodsDetailBinding25 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										Double vipNewcoinVal12 = ((GoodsDetailResponse) success.data)
												.getGoods()
												.getVipNewcoinVal();
										goodsDetailBinding25.vipPriceText.setText(
												vipNewcoinVal12 != null ? String.valueOf((int) vipNewcoinVal12.doubleValue()) : null);
									}
									Double svipNewcoinVal2 = ((GoodsDetailResponse) success.data).getGoods()
											.getSvipNewcoinVal();
									// The SVIP row here mirrors the VIP row above: the same icon,
									// the same visibility rule and integer truncation of the
									// value.
									if ((svipNewcoinVal2 != null ? svipNewcoinVal2.doubleValue() : -1.0) >= 0.0) {
										GoodsDetailBinding goodsDetailBinding26 = syviNexDetailActivity.binding;
										if (goodsDetailBinding26 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding26.svipPriceLayout.setVisibility(View.VISIBLE);
										GoodsDetailBinding goodsDetailBinding27 = syviNexDetailActivity.binding;
										if (goodsDetailBinding27 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding27.svipPriceText.setCompoundDrawablesWithIntrinsicBounds(
												drawable2,
												null,
												null,
												null
										);
										GoodsDetailBinding goodsDetailBinding28 = syviNexDetailActivity.binding;
										if (goodsDetailBinding28 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										Double svipNewcoinVal11 = ((GoodsDetailResponse) success.data)
												.getGoods()
												.getSvipNewcoinVal();
										goodsDetailBinding28.svipPriceText.setText(
												svipNewcoinVal11 != null ? String.valueOf((int) svipNewcoinVal11.doubleValue()) : null);
									}
								}
							}
							GoodsDetailBinding goodsDetailBinding29 = syviNexDetailActivity.binding;
							if (goodsDetailBinding29 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mBinding");
								throw null;
							}
							Goods goods9 = syviNexDetailActivity.goods;
							// The description follows the stored goods, so a null goods leaves the
							// text null.
							goodsDetailBinding29.descText.setText(goods9 != null ? goods9.getDesc() : null);
							GoodsDetailBinding goodsDetailBinding30 = syviNexDetailActivity.binding;
							if (goodsDetailBinding30 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mBinding");
								throw null;
							}
							// The buy button is made visible for every successful detail response
							// before its label and colours are chosen below.
							goodsDetailBinding30.buyButton.setVisibility(View.VISIBLE);
							int colId = ((GoodsDetailResponse) success.data).getGoods().getColId();
							// Collections 6, 7 and 8 also take the in-use state into account (the
							// else branch); all other collections decide the button from ownership
							// alone.
							if (colId != 6 && colId != 7 && colId != 8) {
								Goods goods10 = syviNexDetailActivity.goods;
								// Owned goods (my == 1) get a greyed label with a grey background,
								// and this path leaves the VIP tip text as it was.
								if (goods10 != null && goods10.getMy() == 1) {
									GoodsDetailBinding goodsDetailBinding31 = syviNexDetailActivity.binding;
									if (goodsDetailBinding31 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding31.buyButton.setText(R.string.goods_have);
									GoodsDetailBinding goodsDetailBinding32 = syviNexDetailActivity.binding;
									if (goodsDetailBinding32 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding32.buyButton.setTextColor(Color.parseColor("#CCCCCC"));
									GoodsDetailBinding goodsDetailBinding33 = syviNexDetailActivity.binding;
									if (goodsDetailBinding33 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding33.buyButton.setTvBackground(ContextCompat.getColor(syviNexDetailActivity, R.color.bg_gray));
								} else {
									GoodsDetailBinding goodsDetailBinding34 = syviNexDetailActivity.binding;
									if (goodsDetailBinding34 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding34.buyButton.setText(R.string.goods_buy);
									GoodsDetailBinding goodsDetailBinding35 = syviNexDetailActivity.binding;
									if (goodsDetailBinding35 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding35.buyButton.setTextColor(ContextCompat.getColor(syviNexDetailActivity, R.color.text_default_white));
									GoodsDetailBinding goodsDetailBinding36 = syviNexDetailActivity.binding;
									if (goodsDetailBinding36 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding36.buyButton.setTvBackground(ContextCompat.getColor(syviNexDetailActivity, R.color.bg_red));
									Goods goods11 = syviNexDetailActivity.goods;
									Goods goods12;
									// For collection 13 in mode 3 the VIP tip is hidden, matching
									// the privilege label shown in the price area; otherwise the
									// tip depends on the signed-in account.
									if (goods11 != null && goods11.getColId() == 13 && (goods12 = syviNexDetailActivity.goods) != null && goods12.getMode() == 3) {
										GoodsDetailBinding goodsDetailBinding37 = syviNexDetailActivity.binding;
										if (goodsDetailBinding37 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding37.vipTipText.setVisibility(View.GONE);
									} else {
										RequestSigner requestSigner = RequestSigner.INSTANCE;
										// The account is read from a static field at this moment.
										// A null account gives a null vip, which is treated like a
										// non-member and shows the goods_vip tip.
										AccountEntity accountEntity = RequestSigner.currentAccount;
										Integer vip = accountEntity != null ? accountEntity.getVip() : null;
										// vip 1 shows the goods_svip tip, vip 2 hides the tip, and
										// any other value, null included, shows goods_vip.
										if (vip == null || vip.intValue() != 1) {
											if (vip == null || vip.intValue() != 2) {
												GoodsDetailBinding goodsDetailBinding38 = syviNexDetailActivity.binding;
												if (goodsDetailBinding38 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding38.vipTipText.setText(R.string.goods_vip);
												GoodsDetailBinding goodsDetailBinding39 = syviNexDetailActivity.binding;
												if (goodsDetailBinding39 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding39.vipTipText.setVisibility(View.VISIBLE);
											} else {
												GoodsDetailBinding goodsDetailBinding40 = syviNexDetailActivity.binding;
												if (goodsDetailBinding40 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding40.vipTipText.setVisibility(View.GONE);
											}
										} else {
											GoodsDetailBinding goodsDetailBinding41 = syviNexDetailActivity.binding;
											if (goodsDetailBinding41 == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mBinding");
												throw null;
											}
											goodsDetailBinding41.vipTipText.setText(R.string.goods_svip);
											GoodsDetailBinding goodsDetailBinding42 = syviNexDetailActivity.binding;
											if (goodsDetailBinding42 == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mBinding");
												throw null;
											}
											goodsDetailBinding42.vipTipText.setVisibility(View.VISIBLE);
										}
									}
								}
							} else {
								Goods goods13 = syviNexDetailActivity.goods;
								// In-use is checked before ownership, so an item that is both
								// owned and in use shows the greyed in-use label.
								if (goods13 != null && goods13.getInUse() == 1) {
									GoodsDetailBinding goodsDetailBinding43 = syviNexDetailActivity.binding;
									if (goodsDetailBinding43 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding43.buyButton.setText(R.string.goods_in_use);
									GoodsDetailBinding goodsDetailBinding44 = syviNexDetailActivity.binding;
									if (goodsDetailBinding44 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding44.buyButton.setTextColor(Color.parseColor("#CCCCCC"));
									GoodsDetailBinding goodsDetailBinding45 = syviNexDetailActivity.binding;
									if (goodsDetailBinding45 == null) {
										Intrinsics.throwUninitializedPropertyAccessException("mBinding");
										throw null;
									}
									goodsDetailBinding45.buyButton.setTvBackground(ContextCompat.getColor(syviNexDetailActivity, R.color.bg_gray));
								} else {
									Goods goods14 = syviNexDetailActivity.goods;
									// Owned but not in use keeps a red, active button with its own
									// label resource, and this path leaves the VIP tip unchanged.
									if (goods14 != null && goods14.getMy() == 1) {
										GoodsDetailBinding goodsDetailBinding46 = syviNexDetailActivity.binding;
										if (goodsDetailBinding46 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding46.buyButton.setVisibility(View.VISIBLE);
										GoodsDetailBinding goodsDetailBinding47 = syviNexDetailActivity.binding;
										if (goodsDetailBinding47 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding47.buyButton.setText(2131952710);
										GoodsDetailBinding goodsDetailBinding48 = syviNexDetailActivity.binding;
										if (goodsDetailBinding48 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding48.buyButton.setTextColor(ContextCompat.getColor(syviNexDetailActivity, R.color.text_default_white));
										GoodsDetailBinding goodsDetailBinding49 = syviNexDetailActivity.binding;
										if (goodsDetailBinding49 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding49.buyButton.setTvBackground(ContextCompat.getColor(syviNexDetailActivity, R.color.bg_red));
									} else {
										// Unowned goods in these collections show the buy label.
										// The VIP tip follows the same account rules as above, but
										// without the collection 13 mode 3 exception.
										GoodsDetailBinding goodsDetailBinding50 = syviNexDetailActivity.binding;
										if (goodsDetailBinding50 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding50.buyButton.setText(R.string.goods_buy);
										GoodsDetailBinding goodsDetailBinding51 = syviNexDetailActivity.binding;
										if (goodsDetailBinding51 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding51.buyButton.setTextColor(ContextCompat.getColor(syviNexDetailActivity, R.color.text_default_white));
										GoodsDetailBinding goodsDetailBinding52 = syviNexDetailActivity.binding;
										if (goodsDetailBinding52 == null) {
											Intrinsics.throwUninitializedPropertyAccessException("mBinding");
											throw null;
										}
										goodsDetailBinding52.buyButton.setTvBackground(ContextCompat.getColor(syviNexDetailActivity, R.color.bg_red));
										RequestSigner requestSigner2 = RequestSigner.INSTANCE;
										AccountEntity accountEntity2 = RequestSigner.currentAccount;
										Integer vip2 = accountEntity2 != null ? accountEntity2.getVip() : null;
										if (vip2 == null || vip2.intValue() != 1) {
											if (vip2 == null || vip2.intValue() != 2) {
												GoodsDetailBinding goodsDetailBinding53 = syviNexDetailActivity.binding;
												if (goodsDetailBinding53 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding53.vipTipText.setText(R.string.goods_vip);
												GoodsDetailBinding goodsDetailBinding54 = syviNexDetailActivity.binding;
												if (goodsDetailBinding54 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding54.vipTipText.setVisibility(View.VISIBLE);
											} else {
												GoodsDetailBinding goodsDetailBinding55 = syviNexDetailActivity.binding;
												if (goodsDetailBinding55 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("mBinding");
													throw null;
												}
												goodsDetailBinding55.vipTipText.setVisibility(View.GONE);
											}
										} else {
											GoodsDetailBinding goodsDetailBinding56 = syviNexDetailActivity.binding;
											if (goodsDetailBinding56 == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mBinding");
												throw null;
											}
											goodsDetailBinding56.vipTipText.setText(R.string.goods_svip);
											GoodsDetailBinding goodsDetailBinding57 = syviNexDetailActivity.binding;
											if (goodsDetailBinding57 == null) {
												Intrinsics.throwUninitializedPropertyAccessException("mBinding");
												throw null;
											}
											goodsDetailBinding57.vipTipText.setVisibility(View.VISIBLE);
										}
									}
								}
							}
							// A new horizontal layout manager is created on every successful
							// detail response and replaces whatever the image list had before.
							LinearLayoutManager linearLayoutManager = new LinearLayoutManager(syviNexDetailActivity);
							linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
							GoodsDetailBinding goodsDetailBinding58 = syviNexDetailActivity.binding;
							if (goodsDetailBinding58 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mBinding");
								throw null;
							}
							goodsDetailBinding58.imageList.setLayoutManager(linearLayoutManager);
							// A non-empty image list is copied into the adapter's own list, which
							// is cleared first and then filled, so the adapter keeps the same list
							// instance. A null image list would fail at this cast-and-isEmpty
							// test.
							if (!((Collection) ((GoodsDetailResponse) success.data).getGoodsImgs()).isEmpty()) {
								GoodsImageAdapter goodsImageAdapter = (GoodsImageAdapter) syviNexDetailActivity.getPreviewLazy();
								List<GoodsImg> goodsImgs = ((GoodsDetailResponse) success.data).getGoodsImgs();
								goodsImageAdapter.getClass();
								Intrinsics.checkNotNullParameter(goodsImgs, "list");
								List<GoodsImg> list = goodsImageAdapter.getImages();
								list.clear();
								list.addAll(goodsImgs);
								goodsImageAdapter.notifyDataSetChanged();
							} else {
								// With no gallery images, a single GoodsImg is built from the
								// goods' main image, so the strip still shows one picture.
								GoodsDetailBinding goodsDetailBinding59 = syviNexDetailActivity.binding;
								if (goodsDetailBinding59 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									throw null;
								}
								goodsDetailBinding59.imageList.setLayoutManager(linearLayoutManager);
								GoodsImageAdapter goodsImageAdapter2 = (GoodsImageAdapter) syviNexDetailActivity.getPreviewLazy();
								List images = CollectionsKt.listOf(new GoodsImg(null, null, ((GoodsDetailResponse) success.data).getGoods()
										.getImage(), 1, null));
								goodsImageAdapter2.getClass();
								List<GoodsImg> list2 = goodsImageAdapter2.getImages();
								list2.clear();
								list2.addAll(images);
								goodsImageAdapter2.notifyDataSetChanged();
							}
							GoodsDetailBinding goodsDetailBinding60 = syviNexDetailActivity.binding;
							if (goodsDetailBinding60 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("mBinding");
								throw null;
							}
							// The adapter is attached only after its data is in place, and
							// getPreviewLazy is cast to GoodsImageAdapter again on each use.
							goodsDetailBinding60.imageList.setAdapter((GoodsImageAdapter) syviNexDetailActivity.getPreviewLazy());
						} else {
							if (!(result24 instanceof Result2.Error)) {
								throw new NoWhenBranchMatchedException();
							}
							// A failed detail load only shows the error message; the fields and
							// views set by any earlier successful load stay as they were.
							ToastUtils.showToast(syviNexDetailActivity, ((Result2.Error) result24).errorMessage);
						}
						return Unit.INSTANCE;
					}
				}
				// This return is reached when there is no detail event or it was already handled,
				// after any earlier events in the model have been processed.
				return Unit.INSTANCE;
			default:
				Diary diary = (Diary) obj;
				int i4 = TeenagerModeDiaryDetailActivity.INITIAL_INDEX;
				// The diary is null-checked before mapping, so a null argument throws before any
				// dialog is built.
				Intrinsics.checkNotNullParameter(diary, "it");
				// The diary is converted into a ShareWebsite, which becomes the dialog's only
				// non-null argument.
				ShareWebsite diaryWebsite = ShareMappersKt.diaryWebsite(diary);
				FragmentManager supportFragmentManager = ((TeenagerModeDiaryDetailActivity) this.target)
						.getSupportFragmentManager();
				Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
				Bundle bundle = new Bundle();
				bundle.putParcelable("share_website", diaryWebsite);
				// The simple-info key is put in explicitly as null, so the dialog receives both
				// keys and only the website entry carries a value.
				bundle.putParcelable("share_simple_info", null);
				ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
				shareDialogFragment.setArguments(bundle);
				// showNow commits the fragment transaction at once rather than queueing it, so
				// calling this after the activity has saved its instance state fails with an
				// IllegalStateException.
				shareDialogFragment.showNow(supportFragmentManager, "ShareDialog");
				return Unit.INSTANCE;
		}
	}
}
