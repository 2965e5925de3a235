/*
 * Shows the saved teleprompter scripts in a searchable grid and hosts a drawer for account,
 * membership and settings. Scripts flow from WordBeanSqlUtil through showListView into
 * WordAdapter. The search box filters the in-memory list and passes the query on for highlighting.
 * Importing a doc, docx or txt file extracts its text on a background thread and opens
 * AddTaiciActivity with title and detail extras. Starting playback first writes the script into
 * static DataUtil fields. The grid reloads on each onResume and ChangeData event, and freshView
 * redraws the drawer from the stored login and membership state.
 */
package com.lanvezo.xjclivetool.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lanvezo.xjclivetool.AD.ADSDK;
import com.lanvezo.xjclivetool.AD.MyApp;
import com.lanvezo.xjclivetool.AD.OnBasicListener;
import com.lanvezo.xjclivetool.Bean.ChangeData;
import com.lanvezo.xjclivetool.Bean.WordBean;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.R;
import com.lanvezo.xjclivetool.TiciFloatTip.CoverViewSDK;
import com.lanvezo.xjclivetool.Util.ActivityUtil;
import com.lanvezo.xjclivetool.Util.DataUtil;
import com.lanvezo.xjclivetool.Util.DebugUtil;
import com.lanvezo.xjclivetool.Util.JumpActivityUtils;
import com.lanvezo.xjclivetool.Util.LayoutDialogUtil;
import com.lanvezo.xjclivetool.Util.RandomUtil;
import com.lanvezo.xjclivetool.Util.TimeUtils;
import com.lanvezo.xjclivetool.wxapi.AboutUsActivity;
import com.lanvezo.xjclivetool.wxapi.DelUserActivity;
import com.lanvezo.xjclivetool.wxapi.HttpUtilXYPro;
import com.lanvezo.xjclivetool.wxapi.LoginActivity;
import com.lanvezo.xjclivetool.wxapi.PayVIPActivity;
import com.lanvezo.xjclivetool.wxapi.PhoneUtil;
import com.lanvezo.xjclivetool.wxapi.YYPaySDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the import, add and two share buttons registered in initView. The
 * other drawer rows get their own listeners in initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private GridView mIdGridview;
    private ScrollView mIdScrollvewi;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdMainTopLayout;
    private RelativeLayout mIdBarLayout;


    private LinearLayout mIdEmpty;
    private MySearchView mIdSearchView;
    private MyTitleView mIdTotal;
    /**
     * Holds the full result of the last showListView query. Search filtering reads from it and the
     * delete path removes from it, so it must stay the list the counter describes.
     */
    private List<WordBean> mWordBeanList;
    /**
     * Rebuilt by each showListView call. The search listener swaps its data only when it is
     * non-null, that is, after the first reload.
     */
    private WordAdapter mWordAdapter;


    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private LinearLayout mIdGdtLayout;


    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;

    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private View mIdServerLine;




    private Intent mIntent;
    /**
     * Current search text, shared with WordAdapter. getView highlights it in titles and setData
     * overwrites it. A null or empty value means no highlighting.
     */
    private String mSearchName;
    private String mKeyWord;


    private LinearLayout mBtWord;
    private LinearLayout mBtTxt;
    private LinearLayout mBtAdd;

    /**
     * Written on the background import thread and read in the later runOnUiThread runnable. The
     * assignment completes before that runnable is posted.
     */
    private String mDoc2String;

    /**
     * Order matters here. initView looks up the views before initSetting and init attach listeners
     * to them. The demo script is also seeded before EventBus registration, so on first launch
     * this activity's own list is filled by onResume's showListView, not by the posted event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_main_new);


        initView();
        initSetting();
        init();




        initFirstData();


        //验签
        if (!DebugUtil.isDebugVersion(MyApp.getContext())) {//如果不是debug状态，那么就会进行验签
            if (!YYSDK.getInstance().isRightSign(SignEnum.lanvezo)) {//验签错误

                //直接退出
                MyApp.getInstance().exit();
            }
        }


        // EventBus throws when the same subscriber registers twice, so this guard keeps a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }


        // Only debug builds attach this long press, which opens yctipMenuActivity001. Release
        // builds get no such listener on the search box.
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            //长按埋点，方便跳转
            mIdSearchView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, yctipMenuActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Delivered on the main thread because showListView touches views. Any ChangeData post,
     * whatever its payload, triggers a full reload from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData event) {
        //更新数据
        showListView();
    }


    /**
     * The title bar's back icon opens the drawer from the start edge. The menu icon shows a popup
     * with two entries.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View view) {
                String[] strings = {"清空所有", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, strings, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String des) {
                        // The index follows the order of the strings array: 0 clears all scripts
                        // and 1 exits the app.
                        if (index == 0) {
                            //查看一下，如果是没有台词的话，那么就直接返回
                            if (WordBeanSqlUtil.getInstance().searchAll().size() == 0) {
                                ToastUtil.warning("当前台词数量为空");
                                return;
                            }
                            LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要清空所有台词历史？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isTrue) {
                                    // Rows are deleted only after the user confirms. The grid,
                                    // counter and empty view are then rebuilt from the now-empty
                                    // table.
                                    if (isTrue) {
                                        WordBeanSqlUtil.getInstance().delAll();
                                        showListView();
                                    }
                                }
                            });


                        } else if (index == 1) {
                            MyApp.getInstance().exit();
                        }
                    }
                });

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    /**
     * Builds a plain-text share whose text is a store page address ending in this app's package
     * name.
     */
    private void shareApk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://a.app.qq.com/o/simple.jsp?pkgname=" + MyApp.getContext().getPackageName());
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));

    }


    /**
     * Builds a feedback mail from string resources plus the device brand, model, Android version
     * and the PhoneUtil.getIMEI value. ACTION_SENDTO with a mailto URI limits the targets to mail
     * apps. When none is installed, startActivity throws, and the catch turns that into a warning
     * toast.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);

            String content = getString(R.string.pbb)
                    + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn)
                    + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: Android"
                    + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:"
                    + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                    + getString(R.string.qsn);

            intent.setData(Uri.parse("mailto:feedback@support.example"));
            // The subject is a string resource followed by getVersion's versionName, or by nothing
            // when that lookup failed.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion()); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("此手机不支持发送邮件");
            e.printStackTrace();
        }


    }


    /**
     * 添加初始台词
     */
    private void initFirstData() {
        // The demo script is inserted only while this flag is set. Clearing it right after the
        // insert makes every later launch skip it.
        if (DataUtil.getFirst(MyApp.getContext())) {
            addDemo("软件简介",
                    "直播提示器：是一款直播协助软件，可以实现悬浮提词、横屏提词、竖屏提词、模拟手持弹幕器等各种实用功能。软件支持全局悬浮显示，用户可以任意拖动悬浮窗口大小、显示位置、显示的字体大小、播放速度等各种参数。另外，软件支持多种导入台词方式，比如：导入word文件、导入txt文件、用户手动输入内容等。");
            DataUtil.setFirst(MyApp.getContext(), false);
            // Tells registered ChangeData subscribers to reload. This activity itself is not yet
            // registered at this point in onCreate.
            EventBus.getDefault().post(new ChangeData(true));

        }


    }


    /**
     * Adds one script with a fresh TimeUtils.createID value and the current date value. The fifth
     * argument is the current row count plus one: an empty table gives 1, and three existing rows
     * give 4.
     */
    private static void addDemo(String title, String detail) {
        WordBeanSqlUtil.getInstance().add(new WordBean(null, TimeUtils.createID(), title, detail, WordBeanSqlUtil.getInstance().searchAll().size() + 1, "", TimeUtils.getCurrentDateInt(),false,""));

    }


    /**
     * 我们注销！
     */
    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding this destroyed activity and delivering events
        // to its views.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Returns the manifest versionName, or an empty string when the package lookup throws.
     */
    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Only looks up views and attaches the button and search listeners. initSetting, which runs
     * next, relies on the drawer views found here.
     */
    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdMainTopLayout = findViewById(R.id.id_main_top_layout);
        mIdBarLayout = findViewById(R.id.id_bar_layout);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdTotal = findViewById(R.id.id_total);
        mIdGridview = findViewById(R.id.id_gridview);
        mBtWord = findViewById(R.id.bt_word);
        mBtTxt = findViewById(R.id.bt_txt);
        mBtAdd = findViewById(R.id.bt_add);
        mBtWord.setOnClickListener(this);
        mBtTxt.setOnClickListener(this);
        mBtAdd.setOnClickListener(this);


        // Filters the in-memory mWordBeanList, not the database, with a case-sensitive substring
        // match on title or detail. For example, the query "开场" keeps a script titled "开场白" and
        // one whose detail contains "开场", and drops the rest. An empty query restores the full
        // list with a null key, which stops highlighting.
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String words) {
                mSearchName = words;

                //找到后更新
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mWordAdapter != null) {
                        mWordAdapter.setData(mWordBeanList, null);
                    }
                } else {
                    List<WordBean> searchList = new ArrayList<WordBean>();
                    if (mWordBeanList != null && mWordBeanList.size() > 0) {
                        for (WordBean bean : mWordBeanList) {
                            if (bean.getTitle().contains(mSearchName) || bean.getDetail().contains(mSearchName)) {
                                searchList.add(bean);
                            }
                        }
                        if (mWordAdapter != null) {
                            mWordAdapter.setData(searchList, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void onclick(String title) {

            }
        });


        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdBtShare = findViewById(R.id.id_bt_share);


        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);


        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. bt_share_list and bt_share_sdk hand off to YYSDK, and bt_txt
        // imports without any ad gate.
        switch (v.getId()) {
            case R.id.bt_word:
                // Skips the ad when mIsGDT is set or the user is VIP. Otherwise an ad runs first
                // only when the random draw between 1 and 4 equals 2. The ad callback ignores
                // isFinish, so the import dialog follows whether or not the ad completed.
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    inputWord();
                } else {
                    if (RandomUtil.getRandomNum(1, 4) == 2) {
                        ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                inputWord();
                            }
                        });
                    } else {
                        inputWord();
                    }

                }

                break;


            case R.id.bt_txt:
                inputText();
                break;

            case R.id.bt_add:
                // Non-VIP users may add scripts only while the table holds at most four rows. With
                // 4 saved, the editor opens and a fifth can be added; with 5 saved, checkVIP shows
                // the membership prompt instead.
                if (WordBeanSqlUtil.getInstance().searchAll().size() > 4 && !YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(MainActivity.this, "请开通会员后再使用哦！");
                } else {
                    startActivity(new Intent(MainActivity.this, AddTaiciActivity.class));
                }
                break;

            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;


            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);

                break;

            case R.id.id_bt_exit:
                MyApp.getInstance().exit();
                break;


        }
    }

    /**
     * A chain in which each step starts from the previous callback: confirm dialog, storage
     * permission, a picker limited to one doc or docx file, then text extraction off the main
     * thread. Cancelling or failing any step ends the chain with nothing opened.
     */
    private void inputWord() {
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "目前仅支持导入2003版本word，请确认版本一样再导入哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                if (isTrue) {

                    YYPerUtils.sd(MainActivity.this, "选择本地文件需要申请存储权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String code) {
                            if (isSuccess) {
                                YYPickSDK.getInstance(MainActivity.this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean isSuccess, String msg, List<String> pathList) {
                                        if (isSuccess) {
                                            // Taking index 0 relies on the picker having been
                                            // asked for exactly one file.
                                            String wordPath = pathList.get(0);
                                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "");
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        File file = new File(wordPath);
                                                        // The extension is everything after the last dot,
                                                        // compared case-sensitively. "notes.v2.doc" gives
                                                        // "doc" and goes to doc2String, while "docx" or an
                                                        // upper-case "DOC" falls to docx2String.
                                                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                                        mDoc2String = "";
                                                        if (extension.equals("doc")) {
                                                            mDoc2String = doc2String(file);
                                                        } else {
                                                            mDoc2String = docx2String(file);
                                                        }
                                                        String fileName = getFileName(file);
                                                        // Runs on the UI thread: the loading dialog is
                                                        // hidden, then the editor starts with the
                                                        // extensionless file name as title and the extracted
                                                        // text as detail. Extraction errors inside
                                                        // doc2String or docx2String come back as a fixed
                                                        // error string, so the editor still opens showing
                                                        // that text.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                LoadingDialog.hidden();
                                                                Intent intent = new Intent(MainActivity.this, AddTaiciActivity.class);
                                                                intent.putExtra("title", fileName);
                                                                intent.putExtra("detail", mDoc2String);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.err("识别失败");
                                                    }

                                                }
                                            });

                                        }
                                    }
                                }, "doc", "docx");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 读文件名（不带后缀）
     */
    public String getFileName(File file) {

        // Returns the name up to, but not including, the last dot, so "a.b.txt" gives "a.b".
        String fullName = file.getName();
        return fullName.substring(0, fullName.lastIndexOf("."));
    }


    /**
     * Follows the same confirm, permission, pick and background-read chain as inputWord, but for a
     * single txt file decoded as UTF-8. The loading dialog shows a processing message while
     * getFileContent runs.
     */
    private void inputText() {
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "导入的txt文件需要转为UTF-8格式，不然中文会乱码哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                if (isTrue) {
                    YYPerUtils.sd(MainActivity.this, "选择本地文件需要申请存储权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String code) {
                            if (isSuccess) {
                                YYPickSDK.getInstance(MainActivity.this).choseFile("txt", 1, false, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean isSuccess, String msg, List<String> pathList) {
                                        if (isSuccess) {
                                            String txtPath = pathList.get(0);
                                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "文本处理中……");
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // The title and text are both computed on the
                                                    // background thread and captured as effectively
                                                    // final locals by the UI runnable, so no shared
                                                    // field is needed on this path.
                                                    String fileName = getFileName(new File(txtPath));

                                                    String detail = getFileContent(txtPath);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            LoadingDialog.hidden();
                                                            Intent intent = new Intent(MainActivity.this, AddTaiciActivity.class);
                                                            intent.putExtra("title", fileName);
                                                            intent.putExtra("detail", detail);
                                                            startActivity(intent);
                                                        }
                                                    });

                                                }
                                            });


                                        }
                                    }
                                });
                            }
                        }
                    });

                }
            }
        });
    }


    /**
     * Reads the file line by line as UTF-8 and appends "\n" after every line, so "a\r\nb" becomes
     * "a\nb\n" with a trailing newline. Any exception is printed and the text gathered so far is
     * returned. That is an empty string when the file cannot be opened.
     */
    public static String getFileContent(String file) {
        String content = "";
        File fileContent = new File(file);
        try {
            InputStream instream = new FileInputStream(fileContent);
            InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            instream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 开始显示数据
     */
    private void showListView() {

        //查询数据
        mWordBeanList = WordBeanSqlUtil.getInstance().searchAll();
        // The counter and the empty-view toggle both use the fresh query size, so they match the
        // rows just loaded.
        mIdTotal.setTitle("当前台词数量：" + mWordBeanList.size());
        if (mWordBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        //去适配
        mWordAdapter = new WordAdapter(mWordBeanList);
        // A new adapter over the full list replaces the old one on every call. mSearchName is not
        // cleared here.
        mIdGridview.setAdapter(mWordAdapter);
    }


    /**
     * Binds one WordBean per grid cell from mList, which is either the full list or a filtered
     * copy passed in through setData. Rows are read by position in getView.
     */
    private class WordAdapter extends BaseAdapter {
        private List<WordBean> mList;

        public WordAdapter(List<WordBean> list) {
            mList = list;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView, so each row's
            // listeners capture only their own wordBean and position.
            View view = View.inflate(MainActivity.this, R.layout.item_main_taici, null);
            TextView title = view.findViewById(R.id.id_title);
            TextView detail = view.findViewById(R.id.id_detail);
            TextView start = view.findViewById(R.id.bt_start);
            final RoundedImageView img = view.findViewById(R.id.img);


            final WordBean wordBean = mList.get(position);
            //标题
            String titleText = wordBean.getTitle();
            if (TextUtils.isEmpty(mSearchName)) {
                title.setText(titleText);
            } else {//设置高亮显示
                // Every occurrence of the search text in the title is wrapped in a red font tag
                // and parsed with Html.fromHtml. With search "开", the title "开场白" becomes "<font
                // color='#FF0000'>开</font>场白". Detail text is shown without highlighting.
                title.setText(Html.fromHtml(titleText.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            //内容
            detail.setText(wordBean.getDetail());
            //图片
            String imgPath = wordBean.getImgPath();
            if (!TextUtils.isEmpty(imgPath)) {
                // A script's own image is loaded with both memory and disk caching skipped, so a
                // file replaced at the same path shows its new content. Scripts without an image
                // get the default drawable.
                Glide.with(MyApp.getContext()).load(imgPath).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).into(img);
            } else {
                Glide.with(MainActivity.this).load(R.drawable.taicibg).into(img);
            }
            //设置点击事件
            //开始显示
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same gate as the Word import: direct when mIsGDT or VIP, otherwise
                    // an ad first on a draw of 2 from 1 to 4. showTip runs after the ad regardless
                    // of isFinish.
                    if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                        showTip(wordBean);
                    } else {
                        if (RandomUtil.getRandomNum(1, 4) == 2) {
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    showTip(wordBean);
                                }
                            });
                        } else {
                            showTip(wordBean);
                        }

                    }
                }
            });
            // Unlike the import and add paths, this intent also carries tipID, the script's word
            // ID, alongside the title and detail.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里进入更新界面
                    Intent intent = new Intent(MainActivity.this, AddTaiciActivity.class);
                    intent.putExtra("tipID", wordBean.getWordID());
                    intent.putExtra("title", wordBean.getTitle());
                    intent.putExtra("detail", wordBean.getDetail());
                    startActivity(intent);
                }
            });

            //长按提示删除
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String[] menuItems = new String[]{"复制台词", "删除台词"};
                    YYSDK.getInstance().showBottomListMenu(MainActivity.this, null, menuItems, new OnSelectListener() {
                        @Override
                        public void onSelect(int index, String des) {
                            if (index == 0) {
                                //复制内容
                                String json = new Gson().toJson(wordBean);
                                WordBean toBean = new Gson().fromJson(json, WordBean.class);
                                toBean.setId(null);
                                toBean.setWordID(TimeUtils.createID());
                                //修改名字
                                toBean.setTitle(toBean.getTitle() + "_副本");
                                WordBeanSqlUtil.getInstance().add(toBean);
                                showListView();
                            } else if (index == 1) {
                                //删除记录
                                WordBeanSqlUtil.getInstance().delByID(wordBean.getWordID());
                                // Removing by position assumes this adapter's list is the one the
                                // row was bound from; the line leaves the full list and the count
                                // too. When the list empties, the full reload runs instead so the
                                // empty view is refreshed.
                                mList.remove(position);
                                mWordBeanList.remove(wordBean);
                                if (mList.size() > 0) {
                                    mIdTotal.setTitle("当前台词数量：" + mWordBeanList.size());
                                    notifyDataSetChanged();
                                } else {
                                    showListView();
                                }
                            }
                        }
                    });

                    return true;
                }
            });

            return view;
        }

        /**
         * Replaces the rows and the activity-wide search key together, then redraws. Passing null
         * as the key turns highlighting off.
         */
        public void setData(List<WordBean> newList, String key) {
            mList = newList;
            mSearchName = key;
            notifyDataSetChanged();
        }
    }


    /**
     * Offers the three display modes in menu order: index 0 is the floating overlay, and 1 and 2
     * open the two full-screen activities. Each branch that starts a display first writes the
     * script into DataUtil.nowID, nowTitle and nowDetail.
     */
    private void showTip(WordBean wordBean) {
        String[] menuItems = new String[]{"悬浮提词","横屏提词","竖屏提词"};
        YYSDK.getInstance().showBottomListMenu(MainActivity.this, null, menuItems, new OnSelectListener() {
            @Override
            public void onSelect(int position, String des) {
                switch (position){
                    case 0:
                        // Without overlay permission nothing is written to DataUtil. openOp is
                        // called instead, and the user must pick the mode again afterwards.
                        if (!YYPerUtils.hasOp()) {
                            ToastUtil.err("请先打开悬浮权限！");
                            YYPerUtils.openOp();
                        } else {
                            // The floating window reads the current line from these static
                            // DataUtil fields, so they must be set before show is called.
                            DataUtil.nowID = wordBean.getWordID();
                            DataUtil.nowTitle = wordBean.getTitle();
                            DataUtil.nowDetail = wordBean.getDetail();
                            Log.d("WordAdapter", "FloatEnumShow");
                            CoverViewSDK.getInstance().show(MyApp.getContext());
                            // updateDetail is called only after the DataUtil fields are set and
                            // show has been called.
                            MyApp.getInstance().updateDetail();
                        }
                        break;


                    // The second and third entries need no overlay permission. They write the same
                    // three fields and then switch to a full-screen activity.
                    case 1:
                        DataUtil.nowID = wordBean.getWordID();
                        DataUtil.nowTitle = wordBean.getTitle();
                        DataUtil.nowDetail = wordBean.getDetail();
                        JumpActivityUtils.JumpToActivity(MainActivity.this, Tici_LanTiCiActivity.class);
                        break;


                    case 2:
                        DataUtil.nowID = wordBean.getWordID();
                        DataUtil.nowTitle = wordBean.getTitle();
                        DataUtil.nowDetail = wordBean.getDetail();
                        JumpActivityUtils.JumpToActivity(MainActivity.this, Tici_ProTiCiActivity.class);
                        break;

                }

            }
        });
    }

    /**
     * Reads a legacy binary Word file through POIFSFileSystem and WordExtractor and joins the
     * paragraph texts without adding any separator. Any exception reaching the outer catch returns
     * the fixed error text instead of throwing.
     */
    public static String doc2String(File file) {
        try {
            StringBuffer sb = new StringBuffer();
            WordExtractor wordExtractor = null;
            try {
                wordExtractor = new WordExtractor(new POIFSFileSystem(
                        new FileInputStream(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] paragraphText = wordExtractor.getParagraphText();
            for (String paragraph : paragraphText) {
                sb.append(paragraph);
            }
            return sb.toString();
        } catch (Exception e) {
            return "识别错误";
        }

    }

    /**
     * Parses an Office Open XML document with XWPFDocument and returns XWPFWordExtractor's text.
     * An exception while opening or parsing returns the same fixed error text as doc2String. A
     * failure to close the stream is only printed, so callers get no exception from here.
     */
    public static String docx2String(File filePath) throws IOException {
        InputStream is;
        String text;
        try {


            is = new FileInputStream(filePath.getAbsolutePath());


            XWPFDocument doc = new XWPFDocument(is);
            XWPFWordExtractor ex = new XWPFWordExtractor(doc);


            text = ex.getText();
        } catch (Exception e) {
            return "识别错误";
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;

    }

    /**
     * Reloads the grid on every return to this screen, so changes made while another screen was in
     * front show up. In mIsGDT mode the login, logout and account-deletion rows are hidden and no
     * account lookup runs. Otherwise getUserData refreshes the drawer header.
     */
    @Override
    public void onResume() {
        super.onResume();

        showListView();
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();

        }
    }

    /**
     * Wires the drawer rows once from onCreate. Whether these rows are visible is decided later by
     * onResume and freshView.
     */
    private void initSetting() {
        //1.开通vip
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns true, the click stops there. Only a false result opens
                // PayVIPActivity.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });

        //2.点击跳转登录页
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of checkLogin is ignored here; only the call's own effect matters.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });


        //4.当前版本
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());

        //5.退出系统
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });


        //点击复制用户ID
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");

            }
        });


        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean state) {

            }
        });


        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean state) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Logs out only after confirmation. freshView then redraws the header from the new
                // session state.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isTrue) {
                        if (isTrue) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });

            }

            @Override
            public void onChecked(boolean state) {

            }
        });


        //服务协议点击后显示协议名称
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // mIntent is a shared field reused by both agreement rows. Each click builds a new
                // intent, so no extras carry over between them. The page URL is ADSDK.HOST plus a
                // fixed path.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean state) {

            }
        });
        //隐私政策
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean state) {

            }
        });


        //点击后提示已是最新版本
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // No version check is made; this row always reports the app as current.
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean state) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean state) {

            }
        });


        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean state) {

            }
        });


    }

    /**
     * Queries the server only when there is a connection and a stored session ID. Otherwise the
     * header is drawn from local state alone.
     */
    private void getUserData() {
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }


    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's isAvailable flag.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    //去服务器查询用户信息
    void findUserBean() {
        // Draws the cached state at once so the header is filled while the request runs. It
        // redraws when the result arrives, whether or not the request succeeded.
        freshView();

        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // On an offline result the header is redrawn and a dialog, whose text reports an
                // expired login, offers re-login or exiting the app.
                if (isOffLine) {
                    freshView();
                    //当前显示登录过期，是否重新登录弹窗
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isTrue) {
                            if (isTrue) {
                                //重新登录
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // The login screen is started from the application context, which
                                // needs FLAG_ACTIVITY_NEW_TASK because that context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);


                            } else {
                                //退出
                                MyApp.getInstance().exit();
                            }
                        }
                    });


                }
            }
        });


    }

    /**
     * Login state is decided only by a non-empty stored session ID. Membership, expiry and profile
     * values also come from YYPaySDK's stored data, so this method makes no network call itself.
     * Any exception is printed and leaves the views as they were at that point.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {//已登录，显示用户ID复制条

                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                //登录了，就修改背景
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);

                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                //检查到期时间
                if (YYPaySDK.getVip(MyApp.getContext())) {//有会员
                    // The expiry line is first made visible and then hidden again in mIsGDT mode,
                    // so its final visibility depends only on mIsGDT.
                    mIdOfftime.setVisibility(View.VISIBLE);

                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);

                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);

                    }

                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    //是否永久会员
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);

                }
            } else {//未登录
                mIdUserIdLayout.setVisibility(View.GONE);
                //加载默认图片
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);

                mIdOfftime.setText("登录账号，畅享专属权益");

                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store listing for pkgName through a market URI. NEW_TASK lets a non-Activity
     * context start it. If no app handles the URI, the exception is only printed.
     */
    public void openByMarket(Context context, String pkgName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from the share row. It builds a plain-text share whose text is a store page address
     * ending in this package's name and differs from shareApk only in that address.
     */
    private void ShareApk() {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));

    }


    /**
     * Puts the text on the system clipboard as a plain-text clip with the fixed label "Label". Any
     * failure is only printed, and the caller still shows its success toast.
     */
    public void setCopyText(Context mContext, String content) {
        try {
            ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            /* 在剪贴板复制值，接下来要进行粘贴 */
            ClipData clipData = ClipData.newPlainText("Label", content);
            clip.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
