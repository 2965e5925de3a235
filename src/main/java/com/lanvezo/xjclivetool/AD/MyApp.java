/*
 * Application subclass that sets up SDKs, the word database and screen size at startup, and drives
 * a floating teleprompter panel. getTipView inflates the panel and stores its views in static
 * fields. While playing, one Timer posts a ClickBean every getSpeed() milliseconds and the
 * main-thread handler scrolls the text by a pixel; a second Timer counts seconds and posts
 * FreshView time events for the clock label. Seekbar changes post FreshView speed or size events
 * that reschedule the scroll timer or resize the text. Because the views and timers are static,
 * only the most recently inflated panel is driven, and getTipView must run before any event
 * handler touches those fields.
 */
package com.lanvezo.xjclivetool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjclivetool.Activity.AddTaiciActivity;
import com.lanvezo.xjclivetool.Activity.Tici_ProTiCiActivity;
import com.lanvezo.xjclivetool.Bean.ClickBean;
import com.lanvezo.xjclivetool.Bean.FreshView;
import com.lanvezo.xjclivetool.Bean.WordBeanSqlUtil;
import com.lanvezo.xjclivetool.R;
import com.lanvezo.xjclivetool.TiciFloatTip.CoverViewSDK;
import com.lanvezo.xjclivetool.TiciFloatTip.YYDrapView;
import com.lanvezo.xjclivetool.Util.DataUtil;
import com.lanvezo.xjclivetool.wxapi.PhoneUtil;
import com.lanvezo.xjclivetool.wxapi.YYPaySDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {


    private static final String TAG = "MyApp";
    /**
     * Activities registered through addActivity, each finished by exit.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * mTimerMove schedules scroll ticks and mTimer the clock; both are null while stopped.
     */
    private static Timer mTimerMove, mTimer;
    private static Context mContext;
    /**
     * Set by init so other classes can see that post-consent setup has run.
     */
    public static boolean mHasInit;
    private boolean mHasSet;
    /**
     * Screen size in pixels, filled by setWidthAndHeight during onCreate.
     */
    public static int mWidth, mHeight;
    /**
     * Elapsed play time in seconds, incremented on the clock timer's thread and reset to zero in
     * resetData.
     */
    private static int mSecond;
    private static TimerTask mTimerTask;
    /**
     * True while playing; the scroll task checks it before posting, so a tick that fires after a
     * pause posts nothing.
     */
    private static boolean mIsRunning;
    private static ScrollView mIdScrollLayout;
    private static LinearLayout mContainer, mIdScroll, mIdSettingLayout;
    private static TextView mTTitle, mIdTime, mIdText;
    private static ImageView mIdPlay, mIdSetting, mEdit, mFull, mIdBack;
    private static TimerTask mTimerTaskMove;

    static {
        // Runs when the class is loaded, before onCreate; a load failure throws an
        // UnsatisfiedLinkError there, which onCreate's try block does not cover.
        System.loadLibrary("opencv_java3");
    }

    private static final String mOpenCvLibrary = "opencv_java3";

    @Override
    public void onCreate() {
        super.onCreate();
        // All steps share one try, so an exception skips the rest; for example, a failure in
        // YYPaySDK leaves mWidth and mHeight at zero.
        try {
            // Assigned first because the calls below reach the context through getContext().
            mContext = this;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            // Registration is what lets the @Subscribe handlers below receive ClickBean and
            // FreshView events.
            EventBus.getDefault().register(this);
            WordBeanSqlUtil.getInstance().initDbHelp(getContext());
            YYPaySDK.getInstance().init(getContext());
            setWidthAndHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWidthAndHeight() {
        //获取屏幕大小
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    /**
     * FirstActivity calls this only after the agreement is accepted or was accepted earlier, so
     * the HTTP SDK, which receives the check version and the device IMEI, starts only after
     * consent.
     */
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
        }
        mHasInit = true;
        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
    }

    /**
     * Exceptions from ad setup are printed, not passed on to the caller.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private static MyApp instance;


    /**
     * Returns the cached instance, constructing it with new on the first call.
     */
    public static MyApp getInstance() {
        if (null == instance) {
            instance = new MyApp();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each registered activity, then ends the process; an exception while finishing is
     * printed and skips the System.exit call.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartService() {
    }


    /**
     * Builds the panel and overwrites the static view fields. setClick, resetData and updateSize
     * at the end depend on those fields, so they must stay after the lookups.
     */
    public View getTipView() {
        View mView = View.inflate(getContext(), R.layout.dg_tici_play, null);
        mIdText = mView.findViewById(R.id.id_text);
        mIdScroll = mView.findViewById(R.id.id_scroll);
        mIdScrollLayout = mView.findViewById(R.id.id_scroll_layout);
        mIdBack = mView.findViewById(R.id.id_back);
        mIdTime = mView.findViewById(R.id.id_time);
        mIdPlay = mView.findViewById(R.id.id_play);
        mIdSetting = mView.findViewById(R.id.id_setting);
        mIdSettingLayout = mView.findViewById(R.id.id_setting_layout);
        mContainer = mView.findViewById(R.id.container);
        mTTitle = mView.findViewById(R.id.t_title);
        mEdit = mView.findViewById(R.id.id_edit);
        mFull = mView.findViewById(R.id.id_full);
        mTTitle.setText(DataUtil.nowTitle + "");
        mIdText.setText(DataUtil.nowDetail + "");
        Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));
        mIdScrollLayout.setSmoothScrollingEnabled(true);
        SeekBar seekbar_text = mView.findViewById(R.id.seekbar_text);
        SeekBar seekbar_seed = mView.findViewById(R.id.seekbar_seed);
        // The saved value is restored before the listener is attached, so this setProgress neither
        // saves nor posts anything.
        seekbar_seed.setProgress(DataUtil.getReadSpeed(getContext()));
        seekbar_seed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved and then posted; updateSpeed reschedules ticks only while
                // playing.
                DataUtil.setReadSpeed(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.speed, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbar_text.setProgress(DataUtil.getReadSize(getContext()));
        seekbar_text.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The new size is saved first because updateSize reads it back from DataUtil.
                DataUtil.setReadSize(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.size, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ImageView id_drap = mView.findViewById(R.id.id_drap);
        YYDrapView mIdDrapView = mView.findViewById(R.id.id_drap_view);
        // Down and move events are forwarded to YYDrapView with scaling on, and up turns scaling
        // off. Returning true consumes every event, which is needed to keep receiving the rest of
        // the gesture after ACTION_DOWN.
        id_drap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        mIdDrapView.enAbleScale(false);
                        break;
                }
                return true;
            }
        });
        mIdDrapView.setOnDrapListener(new YYDrapView.OnDrapListener() {
            @Override
            public void result(int x, int y, int width, int height) {
                Log.d(TAG, "监听位置和尺寸：" + x + ":" + y + "：" + width + ":" + height);
            }
        });
        setClick();
        resetData();
        updateSize();
        return mView;
    }

    //触发事件：可在任意线程;接线者:UI线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickBean bean) {
        // Called on the main thread once per scroll tick; at the end it resets, otherwise it
        // moves on by one pixel: down, or up in mirror mode, which starts at the bottom.
        View mScrollView = mIdScrollLayout.getChildAt(0);
        boolean mirror = DataUtil.getMirrorShow(getContext());
        // Bottom is reached when visible height plus scroll offset equals the child height; if it
        // overshoots, this test never matches and scrolling simply stops moving. In mirror mode
        // the end is the top.
        if (mirror ? mIdScrollLayout.getScrollY() == 0 : mIdScrollLayout.getHeight() + mIdScrollLayout.getScrollY() == mScrollView.getHeight()) {
            resetData();
        } else {
            mIdScrollLayout.smoothScrollBy(0, mirror ? -1 : 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshView event) {
        // A time event carries formatted text, while speed and size events carry none and trigger
        // a re-read of the stored settings.
        switch (event.getUpdateType()) {
            case time:
                mIdTime.setText(event.getValue());
                break;
            case speed:
                updateSpeed();
                break;
            case size:
                updateSize();
                break;
        }
    }

    /**
     * When paused, nothing is rescheduled here; the next play picks up the new speed because
     * startMove reads getSpeed.
     */
    private void updateSpeed() {
        if (mIsRunning) {
            startMove();
        }
    }

    private void setClick() {
        // The edit, full-screen and back buttons all stop both timers and hide the overlay first.
        // Activities started from the application context need FLAG_ACTIVITY_NEW_TASK.
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMove();
                CoverViewSDK.getInstance().hide();
                Intent mIntent = new Intent(getContext(), AddTaiciActivity.class);
                mIntent.putExtra("tipID", DataUtil.nowID);
                mIntent.putExtra("title", DataUtil.nowTitle);
                mIntent.putExtra("detail", DataUtil.nowDetail);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(mIntent);
            }
        });
        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMove();
                CoverViewSDK.getInstance().hide();
                Intent mIntent = new Intent(getContext(), Tici_ProTiCiActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(mIntent);
            }
        });
        mIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMove();
                CoverViewSDK.getInstance().hide();
            }
        });
        // Tapping the text area toggles play and pause.
        mIdScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMethod();
            }
        });
        mIdSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIdSettingLayout != null) {
                    if (mIdSettingLayout.getVisibility() == View.VISIBLE) {
                        mIdSettingLayout.setVisibility(View.GONE);
                    } else {
                        mIdSettingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The settings panel is closed on every toggle. While running, the play image is hidden with
     * the pause drawable loaded into it; stopping shows it again with the play drawable.
     */
    private void playMethod() {
        mIdSettingLayout.setVisibility(View.GONE);
        if (!mIsRunning) {
            mIsRunning = true;
            mIdPlay.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.drawable.scene_pause).into(mIdPlay);
            startMove();
        } else {
            mIsRunning = false;
            mIdPlay.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            stopMove();
        }
    }

    private void startMove() {
        // Cancelling first keeps a speed change from leaving two timers running. mSecond is not
        // reset here, so the clock carries on after a reschedule.
        stopMove();
        startTime();
        mTimerMove = new Timer();
        mTimerTaskMove = new TimerTask() {
            @Override
            public void run() {
                if (mIsRunning) {
                    Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));
                    // The tick runs on the Timer thread, so it posts a ClickBean and the scrolling
                    // happens on the main thread in onMessageEvent(ClickBean).
                    EventBus.getDefault().post(new ClickBean(""));
                }
            }
        };
        // The first tick comes after one interval and later ticks follow every interval, for
        // example every 15 ms at level 1.
        mTimerMove.schedule(mTimerTaskMove, getSpeed(), getSpeed());
    }


    private void startTime() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Formats as HH:MM:SS with zero padding; for example 3725 gives 1, 2 and 5, shown
                // as 01:02:05. Hours of 100 or more print with three digits.
                ++mSecond;
                String hour = mSecond / 3600 + "";
                String min = mSecond % 3600 / 60 + "";
                String sec = mSecond % 3600 % 60 + "";
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (min.length() == 1) {
                    min = "0" + min;
                }
                if (sec.length() == 1) {
                    sec = "0" + sec;
                }
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.time, hour + ":" + min + ":" + sec));
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Maps the stored level to a tick interval in milliseconds: 0 gives 200, 1 gives 15, and
     * levels 2 to 10 go from 9 down to 1. Any other value falls back to 1. With one pixel per
     * tick, level 1 asks for about 66 pixels per second. Every result is positive, as
     * Timer.schedule requires.
     */
    private long getSpeed() {
        long mPlaySpeed = 1L;
        switch (DataUtil.getReadSpeed(getContext())) {
            case 0:
                mPlaySpeed = 200L;
                break;
            case 1:
                mPlaySpeed = 15L;
                break;
            case 2:
                mPlaySpeed = 9L;
                break;
            case 3:
                mPlaySpeed = 8L;
                break;
            case 4:
                mPlaySpeed = 7L;
                break;
            case 5:
                mPlaySpeed = 6L;
                break;
            case 6:
                mPlaySpeed = 5L;
                break;
            case 7:
                mPlaySpeed = 4L;
                break;
            case 8:
                mPlaySpeed = 3L;
                break;
            case 9:
                mPlaySpeed = 2L;
                break;
            case 10:
                mPlaySpeed = 1L;
                break;
        }
        return mPlaySpeed;
    }

    private void updateSize() {
        int nowValue = DataUtil.getReadSize(getContext());
        // Integer division maps the stored size to sp; for example 50 gives 50/5+6 = 16 sp, and 0
        // gives 6 sp.
        int result = nowValue / 5 + 6;
        mTTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(getContext(), result));
        mIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(getContext(), result));
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Scales by the font density and rounds by adding 0.5 before truncating; for example 14 sp
        // at 2.75 gives 38.5 + 0.5, so 39 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    private void resetData() {
        try {
            // Mirror mode starts at the bottom. The scroll is posted so that it runs after layout,
            // when the content height is known.
            if (DataUtil.getMirrorShow(getContext())) {
                mIdScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mIdScrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            } else {
                mIdScrollLayout.scrollTo(0, 0);
            }
            // Both timers are cancelled, so a reset always ends in the stopped state.
            stopMove();
            // Resets elapsed time to zero and leaves the prompter stopped, so one tap plays.
            mSecond = 0;
            mIsRunning = false;
            // These null checks let a reset run before getTipView has filled the fields.
            if (mIdTime != null) {
                mIdTime.setText("00:00:00");
            }
            if (mIdPlay != null) {
                mIdPlay.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the clock, then the scroll timer. Each reference is nulled after cancelling, so
     * repeated calls do nothing.
     */
    public void stopMove() {
        stopTime();
        try {
            if (mTimerTaskMove != null) {
                mTimerTaskMove.cancel();
                mTimerTaskMove = null;
            }
            if (mTimerMove != null) {
                mTimerMove.cancel();
                mTimerMove = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTime() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current title and detail joined by a newline in the text view, then rewinds and
     * stops.
     */
    public void updateDetail() {
        if (mIdText != null) {
            mIdText.setText(DataUtil.nowTitle + "\n" + DataUtil.nowDetail);
        }
        resetData();
    }

}
