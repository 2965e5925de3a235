/*
 * Screen for creating or editing one WordBean entry: a title, a detail text and an oval-cropped
 * image. When the intent carries a "tipID", the stored image path is loaded and saving updates
 * that record; without one, saving inserts a new record. The image is changed from a bottom menu:
 * take a camera photo or pick one from the album, each behind a permission request, or re-crop the
 * current image. Each path crops to an oval, writes the bitmap to an app file and stores its path
 * in mImgPath, which onResume and saveData read. After a save, users who are not VIP and are not
 * in GDT mode may see an ad before the screen closes.
 */
package com.lanvezo.xjclivetool.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.Bean.WordBean;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.R;
import com.lanvezo.xjclivetool.Util.ImgUtil;
import com.lanvezo.xjclivetool.Util.RandomUtil;
import com.lanvezo.xjclivetool.Util.TimeUtils;
import com.lanvezo.xjclivetool.wxapi.YYPaySDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

public class AddTaiciActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditTextName;
    private EditText mEditTextDetail;
    private RoundedImageView mImg;
    /**
     * Null or empty means a new entry; saveData chooses between insert and update by this value.
     */
    private String mTipID;
    private TitleBarView mIdTitleBar;
    /**
     * Path of the current image file. It is null until it is read from the record or produced by a
     * crop, and it is saved as it stands, so an entry without a chosen image is stored with null
     * here.
     */
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_add_tici);
        initView();

        mTipID = getIntent().getStringExtra("tipID");
        String mTitleName = getIntent().getStringExtra("title");
        String mTitleDetail = getIntent().getStringExtra("detail");

        if (!TextUtils.isEmpty(mTitleName)) {
            mEditTextName.setText(mTitleName);
        }
        if (!TextUtils.isEmpty(mTitleDetail)) {
            mEditTextDetail.setText(mTitleDetail);
        }

        // Only the image path comes from the record; the title and detail come from the extras, so
        // a caller editing an entry must pass them too.
        WordBean wordBean = WordBeanSqlUtil.getInstance().searchByID(mTipID);
        if (null != wordBean) {
            mImgPath = wordBean.getImgPath();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the camera, album or crop screens, so the
        // view always reflects mImgPath.
        if (!TextUtils.isEmpty(mImgPath)) {

            // Bypass caches so an edited image at the same path is reloaded
            Glide.with(AddTaiciActivity.this)
                    .load(mImgPath)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                    )
                    .into(mImg);
        } else {
            // Fallback shown when no image has been chosen or a saved file path came back empty.
            Glide.with(AddTaiciActivity.this).load(R.drawable.taicibg).into(mImg);
        }
    }

    private void initView() {
        mEditTextName = findViewById(R.id.editText_name);
        mEditTextDetail = findViewById(R.id.editText_detail);
        mImg = findViewById(R.id.img);
        mImg.setOnClickListener(this);

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                AddTaiciActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The title-bar menu saves exactly as the save button does.
                saveData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                saveData();
                break;
            case R.id.img:

                // The entry order matches the switch below: position 0 takes a photo, 1 picks from
                // the album, 2 re-crops the current image.
                String[] menuItems = new String[]{"\u62cd\u6444\u4e00\u5f20", "\u9009\u62e9\u76f8\u518c", "\u7f16\u8f91\u56fe\u7247"};
                YYSDK.getInstance().showBottomListMenu(AddTaiciActivity.this, null, menuItems, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String tag) {

                        switch (position) {
                            case 0:
                                // The photo flow starts only when the camera permission is
                                // granted; when it is refused, nothing happens.
                                YYPerUtils.camera(
                                        AddTaiciActivity.this,
                                        "\u62cd\u7167\u9700\u8981\u7533\u8bf7\u76f8\u673a\u6743\u9650\u54e6",
                                        new OnPerListener() {
                                            @Override
                                            public void result(boolean b, String s) {
                                                if (b) {
                                                    YYChoseSDK.getInstance(AddTaiciActivity.this)
                                                            .camera(new YYChoseSDK.OnSelectListener() {
                                                                @Override
                                                                public void onResult(ArrayList<Photo> arrayList, boolean b) {


                                                                    // Crops the first returned photo to an oval, so the
                                                                    // list must hold at least one photo.
                                                                    YYCutSDK.getInstance(AddTaiciActivity.this)
                                                                            .cut(arrayList.get(0).path, true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
                                                                                @Override
                                                                                public void result(boolean b, String s, Bitmap bitmap) {


                                                                                    // createID gives each cropped result a new file
                                                                                    // name, so an earlier image file is not overwritten
                                                                                    // and Glide sees a new path. An empty returned path
                                                                                    // falls back to the built-in background.
                                                                                    mImgPath = ImgUtil.saveBitmapToAPPFile(bitmap, TimeUtils.createID());
                                                                                    if (!TextUtils.isEmpty(mImgPath)) {
                                                                                        Glide.with(AddTaiciActivity.this).load(mImgPath).into(mImg);
                                                                                    } else {
                                                                                        Glide.with(AddTaiciActivity.this).load(R.drawable.taicibg).into(mImg);
                                                                                    }
                                                                                }
                                                                            });


                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });
                                                }
                                            }
                                        }
                                );
                                break;
                            case 1:
                                // Same flow as the camera case, but behind the storage permission
                                // and picking from the album instead.
                                YYPerUtils.sd(
                                        AddTaiciActivity.this,
                                        "\u8bfb\u53d6\u672c\u5730\u76f8\u518c\u9700\u8981\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u54e6",
                                        new OnPerListener() {
                                            @Override
                                            public void result(boolean b, String s) {

                                                if (b) {
                                                    YYChoseSDK.getInstance(AddTaiciActivity.this)
                                                            .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {

                                                                @Override
                                                                public void onResult(ArrayList<Photo> arrayList, boolean b) {

                                                                    // Same oval crop as the camera case, applied to the
                                                                    // first picked photo.
                                                                    YYCutSDK.getInstance(AddTaiciActivity.this)
                                                                            .cut(arrayList.get(0).path, true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
                                                                                @Override
                                                                                public void result(boolean b, String s, Bitmap bitmap) {
                                                                                    // Same save-and-display steps as the camera case: a
                                                                                    // fresh file per crop, with the background image as
                                                                                    // fallback.
                                                                                    mImgPath = ImgUtil.saveBitmapToAPPFile(bitmap, TimeUtils.createID());
                                                                                    if (!TextUtils.isEmpty(mImgPath)) {
                                                                                        Glide.with(AddTaiciActivity.this).load(mImgPath).into(mImg);
                                                                                    } else {
                                                                                        Glide.with(AddTaiciActivity.this).load(R.drawable.taicibg).into(mImg);
                                                                                    }
                                                                                }
                                                                            });

                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }

                                                            });
                                                }

                                            }
                                        }
                                );

                                break;
                            case 2:

                                String sourcePath;
                                // With no image yet, the built-in background is written to a new
                                // file first so the cropper has a path to open; each such edit
                                // writes another copy.
                                if (TextUtils.isEmpty(mImgPath)) {

                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.taicibg);
                                    sourcePath = ImgUtil.saveBitmapToAPPFile(bitmap, TimeUtils.createID());
                                } else {
                                    sourcePath = mImgPath;
                                }

                                YYCutSDK.getInstance(AddTaiciActivity.this)
                                        .cut(sourcePath, true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
                                            @Override
                                            public void result(boolean b, String s, Bitmap bitmap) {

                                                // The crop result replaces mImgPath, so the entry
                                                // now points at the new file rather than the source
                                                // image.
                                                mImgPath = ImgUtil.saveBitmapToAPPFile(bitmap, TimeUtils.createID());
                                                if (!TextUtils.isEmpty(mImgPath)) {
                                                    Glide.with(AddTaiciActivity.this).load(mImgPath).into(mImg);
                                                } else {
                                                    Glide.with(AddTaiciActivity.this).load(R.drawable.taicibg).into(mImg);
                                                }

                                            }
                                        });

                                break;
                        }
                    }
                });

                break;
        }
    }

    /**
     * Both fields are trimmed and checked in order, title first; the first empty one shows a
     * warning and keeps the screen open.
     */
    private void saveData() {
        String name = mEditTextName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.warning("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        String content = mEditTextDetail.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.warning("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(mTipID)) {
            // The position value passed in is the current number of stored entries: with five
            // entries, the new one gets 5.
            WordBeanSqlUtil.getInstance().add(
                    new WordBean(
                            null,
                            TimeUtils.createID(),
                            name,
                            content,
                            WordBeanSqlUtil.getInstance().searchAll().size(),
                            "",
                            TimeUtils.getCurrentDateInt(),
                            false,
                            mImgPath
                    )
            );

            ToastUtil.success("\u6dfb\u52a0\u6210\u529f\uff01");
        } else {

            // The record is read again and its title, detail and image path are replaced; the
            // edited bean is then passed to add, the same call used for new entries.
            WordBean wordBean = WordBeanSqlUtil.getInstance().searchByID(mTipID);
            if (null != wordBean) {
                wordBean.setTitle(name);
                wordBean.setDetail(content);
                wordBean.setImgPath(mImgPath);
            }

            WordBeanSqlUtil.getInstance().add(wordBean);
            ToastUtil.success("\u4fdd\u5b58\u6210\u529f\uff01");
        }
        // VIP users and GDT mode skip the ad and close at once.
        if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {

            // An ad is shown only when the random value equals 2; every other value closes right
            // away.
            int r = RandomUtil.getRandomNum(1, 4);
            if (r == 2) {
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean b) {
                        // The screen finishes when the ad reports back, whatever its result.
                        finish();
                    }
                });
            } else {
                finish();
            }

        } else {
            finish();
        }

    }
}
