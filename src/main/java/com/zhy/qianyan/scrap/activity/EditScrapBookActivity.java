/*
 * Creates a new scrap book, or edits the one passed in as the "object" extra; a null extra means
 * create mode. onCreate reads the extra first, then builds the presenter, wires the views and asks
 * the presenter for tags and covers. The success callbacks pick the entry that matches the
 * existing book, or the first entry, and store its list index in tagPos or coverPos. A new cover
 * index comes back from EditScrapBookCoverActivity under request code 1005, and a new tag index
 * comes from a bottom wheel. saveBook turns both indices into ids for the create or edit call, and
 * every presenter callback hides the loading dialog, finishing only on success.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.scrap.bean.BookCoverBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import com.zhy.qianyan.scrap.mvp.EditScrapBookPresenter;
import com.zhy.qianyan.scrap.mvp.contract.EditScrapBookContract;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.CustomBottomWheel;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EditScrapBookActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, EditScrapBookContract.IView {
    private EditScrapBookPresenter mPresenter;
    private TextView tvCover, tvName, tvScrapNum, tvTag, tvPermissions;
    /**
     * Null means create mode; this decides the title, the delete menu and which presenter call
     * saveBook makes.
     */
    private ScrapBookBean scrapBookBean;
    private EditText edtBookName;
    private SelectableRoundedImageView ivBook;
    private RelativeLayout rlBook;
    private CustomTitleBar titleBar;
    /**
     * Position in covers, not a cover id; set by the cover load or by the index returned from the
     * cover screen.
     */
    private int coverPos;
    /**
     * Position in tagBeans; saveBook maps it to a tag id only at save time.
     */
    private int tagPos;
    private int width, height;
    private ScrapBookCoverBeans scrapBookCoverBeans;
    /**
     * Becomes true after the first text change, so the name-edit event is logged at most once.
     */
    private boolean first;
    /**
     * Starts empty so the size checks treat covers as not yet loaded; the cover callback replaces
     * it with the server list, which may be null.
     */
    private List<BookCoverBean> covers = new ArrayList<>();
    private List<ScrapTagBean> tagBeans;
    /**
     * 1 means public and 0 means private, the same mapping initData uses for ifprivate; a new book
     * defaults to public.
     */
    private int permission = 1;
    /**
     * The cover that upDateCover shows, always taken from covers at coverPos.
     */
    private BookCoverBean coverBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_scrap_book_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView reads scrapBookBean to choose the title, and initData needs the
        // presenter.
        initIntent();
        initRMethod();
        initView();
        initData();
    }

    @Override
    public void initIntent() {
        scrapBookBean = (ScrapBookBean) getIntent().getSerializableExtra("object");
    }

    @Override
    public void initRMethod() {
        mPresenter = new EditScrapBookPresenter(this,this);
    }

    @Override
    public void initView() {
        // The preview is half the screen wide with a 1.433 aspect ratio, so a 1080 px screen gives
        // 540 by 773 (540 * 1.433 = 773.8, truncated).
        width = ScreenUtils.getScreenWidth(this);
        width = width / 2;
        height = (int) (width * 1.433f);
        rlBook = findViewById(R.id.rlBook);
        ivBook = findViewById(R.id.ivBook);
        SelectableRoundedImageView ivFrame = findViewById(R.id.ivFrame);
        SelectableRoundedImageView ivBottom = findViewById(R.id.ivBottom);
        QYBitmapUtil.setViewLay(rlBook, height, width);
        QYBitmapUtil.setViewLay(ivBook, height, width);
        // The frame is 6 dp narrower than the cover image it sits over.
        QYBitmapUtil.setViewLay(ivFrame, height, width - DensityUtils.dp2px(this, 6));
        QYBitmapUtil.setViewWidth(ivBottom, width);
        titleBar = findViewById(R.id.titleBar);
        if (scrapBookBean == null) {
            MobClickAgentUtil.onEvent(this, "125", "手帐-创建手帐本");
            titleBar.setTitle(R.string.create_scrap_book);
        } else {
            MobClickAgentUtil.onEvent(this, "135", " 进入编辑手帐本页面");
            // The more menu is only set in edit mode, and its handler reads scrapBookBean.
            titleBar.setMenuImg(R.mipmap.more_icon);
            titleBar.setTitle(R.string.edit_scrap_book);
        }
        findViewById(R.id.rlEdit).setOnTouchListener(this);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                KeyBoardUtils.closeKeyboard(EditScrapBookActivity.this, edtBookName);
                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-删除");
                KeyBoardUtils.closeKeyboard(EditScrapBookActivity.this, edtBookName);
                CustomBottomPicker picker = new CustomBottomPicker(EditScrapBookActivity.this);
                // The picker's selected value is ignored; any pick starts the delete flow.
                picker.showAlert(getResources().getStringArray(R.array.delete_array), 1, new CustomBottomPicker.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int value) {
                        // A default book cannot be deleted, so only a toast is shown and no
                        // request is sent.
                        if (scrapBookBean.isDefault()) {
                            ToastUtil.showShort(EditScrapBookActivity.this, R.string.cannot_delete_book);
                        } else {
                            CustomDialog.showDialog(EditScrapBookActivity.this, StringUtils.getDialogSpannable("30天内可去回收站恢复~", 6, 9), new CustomDialog.DialogListener() {
                                @Override
                                public void onPositiveListener() {
                                    showDialogLoading();
                                    MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-删除-确认删除");
                                    // Called before the delete request, whatever its outcome.
                                    ScrapModule.scrapUpdateStatus();
                                    mPresenter.deleteScrapBook(scrapBookBean.getBook_id());
                                }

                                @Override
                                public void onNegativeListener() {
                                    MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-删除-取消删除");
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onSettingClicked(View v) {
            }
        });
        findViewById(R.id.rlBookCover).setOnClickListener(this);
        findViewById(R.id.rlTag).setOnClickListener(this);
        findViewById(R.id.cvSave).setOnClickListener(this);
        findViewById(R.id.rlPermissions).setOnClickListener(this);
        edtBookName = findViewById(R.id.edtBookName);
        // The field takes focus but is not focusable in touch mode, so the keyboard stays closed
        // until the user touches it and onTouch enables touch focus.
        edtBookName.requestFocus();
        edtBookName.setOnTouchListener(this);
        edtBookName.setFocusableInTouchMode(false);
        KeyBoardUtils.closeKeyboard(this, edtBookName);
        tvCover = findViewById(R.id.tvCover);
        tvName = findViewById(R.id.tvName);
        tvScrapNum = findViewById(R.id.tvScrapNum);
        tvTag = findViewById(R.id.tvTag);
        tvPermissions = findViewById(R.id.tvPermissions);
        edtBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!first) {
                    MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-编辑手帐本名称");
                }
                first = true;
                // Mirrors the typed name into the preview label on every change.
                tvName.setText(edtBookName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Both requests are asynchronous; their callbacks set tagPos and coverPos later and may
        // run after the name below is filled in.
        mPresenter.getScrapBookTag();
        mPresenter.getScrapBookCover();
        if (scrapBookBean != null) {
            // An ifprivate of 0 maps to private; any other value is treated as public.
            if (scrapBookBean.getIfprivate() == 0) {
                permission = 0;
                tvPermissions.setText(R.string.scrap_book_private);
            } else {
                permission = 1;
                tvPermissions.setText(R.string.scrap_book_public);
            }
            // setText fires the TextWatcher, so in edit mode the one-time name-edit event is
            // logged here and the preview label is filled.
            edtBookName.setText(scrapBookBean.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Any click in the form dismisses the keyboard before the action runs.
        KeyBoardUtils.closeKeyboard(this, edtBookName);
        switch (v.getId()) {
            case R.id.rlPermissions:
                MobClickAgentUtil.onEvent(this, "135", "编辑手帐本-权限设置");
                CustomBottomPicker modePicker = new CustomBottomPicker(this);
                modePicker.showAlert(getResources().getStringArray(R.array.scrap_permissions_array), new CustomBottomPicker.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int pos) {
                        // Position 0 makes the book public; any other position makes it private.
                        switch (pos) {
                            case 0:
                                permission = 1;
                                MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-权限设置-设为公开");
                                tvPermissions.setText(R.string.scrap_book_public);
                                break;
                            default:
                                permission = 0;
                                MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-权限设置-设为私密");
                                tvPermissions.setText(R.string.scrap_book_private);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                        MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-权限设置-取消");
                    }
                });
                break;
            case R.id.rlBookCover:
                // The cover screen needs the loaded list, so taps before the cover request
                // succeeds do nothing.
                if (covers == null || covers.size() == 0) {
                    return;
                }
                MobClickAgentUtil.onEvent(this, "135", "编辑手帐本-编辑手帐本封面");
                Intent intent = new Intent(this, EditScrapBookCoverActivity.class);
                // The whole wrapper and the current index are passed; the cover screen returns the
                // chosen index under "object".
                intent.putExtra("object", scrapBookCoverBeans);
                intent.putExtra("object2", coverPos);
                startActivityForResult(intent, 1005);
                break;
            case R.id.rlTag:
                if (tagBeans == null || tagBeans.size() == 0) {
                    return;
                }
                // Names are added in list order, so the wheel position equals the index in
                // tagBeans.
                List<String> data = new ArrayList<>();
                for (ScrapTagBean tagBean : tagBeans) {
                    data.add(tagBean.getTag_name());
                }
                CustomBottomWheel wheel = new CustomBottomWheel(this);
                wheel.showAlert(data, new CustomBottomWheel.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int pos) {
                        tagPos = pos;
                        MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-选择手帐本标签-选择");
                        updateTag();
                    }

                    @Override
                    public void onCancel() {
                        MobClickAgentUtil.onEvent(EditScrapBookActivity.this, "135", "编辑手帐本-选择手帐本标签-取消");
                    }
                });
                break;
            case R.id.cvSave:
                saveBook();
                break;
        }
    }

    /**
     * Reads tagBeans at tagPos, so it must only run after tags have loaded. The summary line
     * combines the book's sheet count (0 for a new book) with the tag name.
     */
    public void updateTag() {
        ScrapTagBean tagBean = tagBeans.get(tagPos);
        tvTag.setText(tagBean.getTag_name());
        int count = 0;
        if (scrapBookBean != null) {
            count = scrapBookBean.getSheet_count();
        }
        tvScrapNum.setText(getString(R.string.scrap_book_tag, count, tagBean.getTag_name()));
    }

    /**
     * Needs a non-empty name, which raises a toast when missing. It returns silently if covers or
     * tags have not loaded. The stored indices become ids here, e.g. coverPos 2 sends the id of
     * the third cover.
     */
    private void saveBook() {
        String name = edtBookName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(this, R.string.please_input_scrap_book_name);
            return;
        }
        if (covers == null || covers.size() == 0) {
            return;
        }
        if (tagBeans == null || tagBeans.size() == 0) {
            return;
        }
        int cover_id = covers.get(coverPos).getId();
        int tag_id = tagBeans.get(tagPos).getTag_id();
        showDialogLoading();
        if (scrapBookBean == null) {
            mPresenter.createScrapBook(name, cover_id, tag_id, permission);
        } else {
            MobClickAgentUtil.onEvent(this, "135", "编辑手帐本-保存");
            mPresenter.editScrapBook(scrapBookBean.getBook_id(), name, cover_id, tag_id, permission);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled cover screen leaves the current cover unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1005) {
            if (data == null) {
                return;
            }
            // A missing extra falls back to index 0; the index refers to the same covers list that
            // was sent out.
            coverPos = data.getIntExtra("object", 0);
            coverBean = covers.get(coverPos);
            upDateCover();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches outside the field hide the cursor and keyboard, and touching the field shows
        // both.
        switch (v.getId()) {
            case R.id.rlEdit:
                edtBookName.setCursorVisible(false);//设置输入框中的光标不可见
                KeyBoardUtils.closeKeyboard(this, edtBookName);
                break;
            case R.id.edtBookName:
                edtBookName.setFocusableInTouchMode(true);
                edtBookName.setCursorVisible(true);// 设置输入框中的光标可见
                KeyBoardUtils.openKeyboard(this, edtBookName);
                break;
        }
        // Returning false lets each view go on with its normal touch handling, so the EditText
        // still places its cursor.
        return false;
    }


    @Override
    public void getScrapBookTagSuccess(ScrapBookTagBeans beans) {
        this.tagBeans = beans.getTags();
        if (tagBeans == null || tagBeans.size() == 0) {
            return;
        }
        // Defaults to the first tag; in edit mode the loop switches to the tag whose id matches
        // the book's tag_id, and stays at 0 if none matches.
        tagPos = 0;
        if (scrapBookBean != null) {
            for (int i = 0; i < this.tagBeans.size(); i++) {
                if (scrapBookBean.getTag_id() == this.tagBeans.get(i).getTag_id()) {
                    tagPos = i;
                    break;
                }
            }
        }
        updateTag();
    }

    @Override
    public void getScrapBookTagFail() {

    }

    @Override
    public void getScrapBookCoverSuccess(ScrapBookCoverBeans scrapBookCoverBeans) {
        // The wrapper is kept so it can be passed whole to the cover screen.
        this.scrapBookCoverBeans = scrapBookCoverBeans;
        this.covers = scrapBookCoverBeans.getCovers();
        if (covers == null || covers.size() == 0) {

            return;
        }
        // Same rule as for tags: the first cover, or the one whose id matches the book's cover_id.
        coverPos = 0;
        if (scrapBookBean != null) {
            for (int i = 0; i < this.covers.size(); i++) {
                if (scrapBookBean.getCover_id() == this.covers.get(i).getId()) {
                    coverPos = i;
                    break;
                }
            }
        }
        coverBean = covers.get(coverPos);
        upDateCover();
    }

    @Override
    public void getScrapBookCoverFail() {

    }

    @Override
    public void createScrapBookSuccess() {
        MobClickAgentUtil.onEvent(this, "135", "手帐-创建手帐本成功");
        hideDialogLoading();
        finish();
    }

    /**
     * A failed request only hides the loading dialog, so the form stays open for another try.
     */
    @Override
    public void createScrapBookFail() {
        hideDialogLoading();
    }

    @Override
    public void editScrapBookSuccess() {
        hideDialogLoading();
        finish();
    }

    @Override
    public void editScrapBookFail() {
        hideDialogLoading();
    }

    @Override
    public void deleteScrapBookSuccess() {
        hideDialogLoading();
        finish();
    }

    @Override
    public void deleteScrapBookFail() {
        hideDialogLoading();
    }

    /**
     * Loads the chosen cover's image into the preview and shows its name.
     */
    private void upDateCover() {
        GlideImageLoader.INSTANCE.loadImage(ivBook, coverBean.getImg(), false);
        tvCover.setText(coverBean.getName());
    }
}
