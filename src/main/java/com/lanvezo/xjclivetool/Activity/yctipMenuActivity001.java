/*
 * Shows a screen with a title bar and a grid of 233 drawable images, each cell labelled with its
 * 1-based position. onCreate inflates the layout and binds the views through initView. onResume
 * then rebuilds the image list and gives the grid a new adapter, which reads that list field
 * directly. Tapping a cell rewrites its label. The back button closes the screen at once, and the
 * menu button closes it after a 200 ms delay.
 */
package com.lanvezo.xjclivetool.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.xjclivetool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the back and menu buttons, which initView registers.
 * Grid cells get their own listeners inside the adapter.
 */
public class yctipMenuActivity001 extends BaseActivity implements View.OnClickListener {

    /**
     * 返回键
     */
    private ImageView mIdBack;
    /**
     * 标题
     */
    private TextView mTvTitle;
    /**
     * 菜单
     */
    private ImageView mIdMenu;
    /**
     * gridview的控件
     */
    private GridView mIdGridview;

    //自定义数据源集合
    private List<Integer> mImgList;

    /**
     * Runs once per activity instance, before onResume. It only wires views; the grid gets its
     * data later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initView runs. Otherwise every findViewById there
        // returns null, and the listener calls below would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yctip_menu_001);
        //控件绑定
        initView();



        //标题长按监听
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true marks the long press as handled, so it is not passed on to any other
            // handler and leads to no action.
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        //标题点击监听
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            // The body is empty, so a tap on the title has no visible effect.
            @Override
            public void onClick(View view) {

            }
        });


        //gridview触摸监听
        mIdGridview.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the event unconsumed, so the GridView still receives every
            // touch and keeps its own scrolling and cell taps.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

    }

    /**
     * This runs on every return to the foreground, not just the first time. Each resume builds a
     * fresh list and a fresh adapter from scratch.
     */
    @Override
    public void onResume() {
        super.onResume();
        //展示自定义数据源
        showListView();
    }

    /**
     * 自定义展示数据源
     */
    private void showListView() {
        //自定义图片数据集合添加
        mImgList = new ArrayList<>();
        // The order of the adds fixes the grid order: position 0 shows yctip1 and position 31
        // shows yctip32. The adds run from yctip1 to yctip32 and then from yctip50 to yctip250,
        // with no entry between 32 and 50. That gives 32 + 201 = 233 cells.
        mImgList.add(R.drawable.yctip1);
        mImgList.add(R.drawable.yctip2);
        mImgList.add(R.drawable.yctip3);
        mImgList.add(R.drawable.yctip4);
        mImgList.add(R.drawable.yctip5);
        mImgList.add(R.drawable.yctip6);
        mImgList.add(R.drawable.yctip7);
        mImgList.add(R.drawable.yctip8);
        mImgList.add(R.drawable.yctip9);
        mImgList.add(R.drawable.yctip10);
        mImgList.add(R.drawable.yctip11);
        mImgList.add(R.drawable.yctip12);
        mImgList.add(R.drawable.yctip13);
        mImgList.add(R.drawable.yctip14);
        mImgList.add(R.drawable.yctip15);
        mImgList.add(R.drawable.yctip16);
        mImgList.add(R.drawable.yctip17);
        mImgList.add(R.drawable.yctip18);
        mImgList.add(R.drawable.yctip19);
        mImgList.add(R.drawable.yctip20);
        mImgList.add(R.drawable.yctip21);
        mImgList.add(R.drawable.yctip22);
        mImgList.add(R.drawable.yctip23);
        mImgList.add(R.drawable.yctip24);
        mImgList.add(R.drawable.yctip25);
        mImgList.add(R.drawable.yctip26);
        mImgList.add(R.drawable.yctip27);
        mImgList.add(R.drawable.yctip28);
        mImgList.add(R.drawable.yctip29);
        mImgList.add(R.drawable.yctip30);
        mImgList.add(R.drawable.yctip31);
        mImgList.add(R.drawable.yctip32);
        // Position 32 maps here, so the label "第33个" sits under yctip50 rather than under a
        // drawable numbered 33. Labels count positions, not drawable numbers.
        mImgList.add(R.drawable.yctip50);
        mImgList.add(R.drawable.yctip51);
        mImgList.add(R.drawable.yctip52);
        mImgList.add(R.drawable.yctip53);
        mImgList.add(R.drawable.yctip54);
        mImgList.add(R.drawable.yctip55);
        mImgList.add(R.drawable.yctip56);
        mImgList.add(R.drawable.yctip57);
        mImgList.add(R.drawable.yctip58);
        mImgList.add(R.drawable.yctip59);
        mImgList.add(R.drawable.yctip60);
        mImgList.add(R.drawable.yctip61);
        mImgList.add(R.drawable.yctip62);
        mImgList.add(R.drawable.yctip63);
        mImgList.add(R.drawable.yctip64);
        mImgList.add(R.drawable.yctip65);
        mImgList.add(R.drawable.yctip66);
        mImgList.add(R.drawable.yctip67);
        mImgList.add(R.drawable.yctip68);
        mImgList.add(R.drawable.yctip69);
        mImgList.add(R.drawable.yctip70);
        mImgList.add(R.drawable.yctip71);
        mImgList.add(R.drawable.yctip72);
        mImgList.add(R.drawable.yctip73);
        mImgList.add(R.drawable.yctip74);
        mImgList.add(R.drawable.yctip75);
        mImgList.add(R.drawable.yctip76);
        mImgList.add(R.drawable.yctip77);
        mImgList.add(R.drawable.yctip78);
        mImgList.add(R.drawable.yctip79);
        mImgList.add(R.drawable.yctip80);
        mImgList.add(R.drawable.yctip81);
        mImgList.add(R.drawable.yctip82);
        mImgList.add(R.drawable.yctip83);
        mImgList.add(R.drawable.yctip84);
        mImgList.add(R.drawable.yctip85);
        mImgList.add(R.drawable.yctip86);
        mImgList.add(R.drawable.yctip87);
        mImgList.add(R.drawable.yctip88);
        mImgList.add(R.drawable.yctip89);
        mImgList.add(R.drawable.yctip90);
        mImgList.add(R.drawable.yctip91);
        mImgList.add(R.drawable.yctip92);
        mImgList.add(R.drawable.yctip93);
        mImgList.add(R.drawable.yctip94);
        mImgList.add(R.drawable.yctip95);
        mImgList.add(R.drawable.yctip96);
        mImgList.add(R.drawable.yctip97);
        mImgList.add(R.drawable.yctip98);
        mImgList.add(R.drawable.yctip99);
        mImgList.add(R.drawable.yctip100);
        mImgList.add(R.drawable.yctip101);
        mImgList.add(R.drawable.yctip102);
        mImgList.add(R.drawable.yctip103);
        mImgList.add(R.drawable.yctip104);
        mImgList.add(R.drawable.yctip105);
        mImgList.add(R.drawable.yctip106);
        mImgList.add(R.drawable.yctip107);
        mImgList.add(R.drawable.yctip108);
        mImgList.add(R.drawable.yctip109);
        mImgList.add(R.drawable.yctip110);
        mImgList.add(R.drawable.yctip111);
        mImgList.add(R.drawable.yctip112);
        mImgList.add(R.drawable.yctip113);
        mImgList.add(R.drawable.yctip114);
        mImgList.add(R.drawable.yctip115);
        mImgList.add(R.drawable.yctip116);
        mImgList.add(R.drawable.yctip117);
        mImgList.add(R.drawable.yctip118);
        mImgList.add(R.drawable.yctip119);
        mImgList.add(R.drawable.yctip120);
        mImgList.add(R.drawable.yctip121);
        mImgList.add(R.drawable.yctip122);
        mImgList.add(R.drawable.yctip123);
        mImgList.add(R.drawable.yctip124);
        mImgList.add(R.drawable.yctip125);
        mImgList.add(R.drawable.yctip126);
        mImgList.add(R.drawable.yctip127);
        mImgList.add(R.drawable.yctip128);
        mImgList.add(R.drawable.yctip129);
        mImgList.add(R.drawable.yctip130);
        mImgList.add(R.drawable.yctip131);
        mImgList.add(R.drawable.yctip132);
        mImgList.add(R.drawable.yctip133);
        mImgList.add(R.drawable.yctip134);
        mImgList.add(R.drawable.yctip135);
        mImgList.add(R.drawable.yctip136);
        mImgList.add(R.drawable.yctip137);
        mImgList.add(R.drawable.yctip138);
        mImgList.add(R.drawable.yctip139);
        mImgList.add(R.drawable.yctip140);
        mImgList.add(R.drawable.yctip141);
        mImgList.add(R.drawable.yctip142);
        mImgList.add(R.drawable.yctip143);
        mImgList.add(R.drawable.yctip144);
        mImgList.add(R.drawable.yctip145);
        mImgList.add(R.drawable.yctip146);
        mImgList.add(R.drawable.yctip147);
        mImgList.add(R.drawable.yctip148);
        mImgList.add(R.drawable.yctip149);
        mImgList.add(R.drawable.yctip150);
        mImgList.add(R.drawable.yctip151);
        mImgList.add(R.drawable.yctip152);
        mImgList.add(R.drawable.yctip153);
        mImgList.add(R.drawable.yctip154);
        mImgList.add(R.drawable.yctip155);
        mImgList.add(R.drawable.yctip156);
        mImgList.add(R.drawable.yctip157);
        mImgList.add(R.drawable.yctip158);
        mImgList.add(R.drawable.yctip159);
        mImgList.add(R.drawable.yctip160);
        mImgList.add(R.drawable.yctip161);
        mImgList.add(R.drawable.yctip162);
        mImgList.add(R.drawable.yctip163);
        mImgList.add(R.drawable.yctip164);
        mImgList.add(R.drawable.yctip165);
        mImgList.add(R.drawable.yctip166);
        mImgList.add(R.drawable.yctip167);
        mImgList.add(R.drawable.yctip168);
        mImgList.add(R.drawable.yctip169);
        mImgList.add(R.drawable.yctip170);
        mImgList.add(R.drawable.yctip171);
        mImgList.add(R.drawable.yctip172);
        mImgList.add(R.drawable.yctip173);
        mImgList.add(R.drawable.yctip174);
        mImgList.add(R.drawable.yctip175);
        mImgList.add(R.drawable.yctip176);
        mImgList.add(R.drawable.yctip177);
        mImgList.add(R.drawable.yctip178);
        mImgList.add(R.drawable.yctip179);
        mImgList.add(R.drawable.yctip180);
        mImgList.add(R.drawable.yctip181);
        mImgList.add(R.drawable.yctip182);
        mImgList.add(R.drawable.yctip183);
        mImgList.add(R.drawable.yctip184);
        mImgList.add(R.drawable.yctip185);
        mImgList.add(R.drawable.yctip186);
        mImgList.add(R.drawable.yctip187);
        mImgList.add(R.drawable.yctip188);
        mImgList.add(R.drawable.yctip189);
        mImgList.add(R.drawable.yctip190);
        mImgList.add(R.drawable.yctip191);
        mImgList.add(R.drawable.yctip192);
        mImgList.add(R.drawable.yctip193);
        mImgList.add(R.drawable.yctip194);
        mImgList.add(R.drawable.yctip195);
        mImgList.add(R.drawable.yctip196);
        mImgList.add(R.drawable.yctip197);
        mImgList.add(R.drawable.yctip198);
        mImgList.add(R.drawable.yctip199);
        mImgList.add(R.drawable.yctip200);
        mImgList.add(R.drawable.yctip201);
        mImgList.add(R.drawable.yctip202);
        mImgList.add(R.drawable.yctip203);
        mImgList.add(R.drawable.yctip204);
        mImgList.add(R.drawable.yctip205);
        mImgList.add(R.drawable.yctip206);
        mImgList.add(R.drawable.yctip207);
        mImgList.add(R.drawable.yctip208);
        mImgList.add(R.drawable.yctip209);
        mImgList.add(R.drawable.yctip210);
        mImgList.add(R.drawable.yctip211);
        mImgList.add(R.drawable.yctip212);
        mImgList.add(R.drawable.yctip213);
        mImgList.add(R.drawable.yctip214);
        mImgList.add(R.drawable.yctip215);
        mImgList.add(R.drawable.yctip216);
        mImgList.add(R.drawable.yctip217);
        mImgList.add(R.drawable.yctip218);
        mImgList.add(R.drawable.yctip219);
        mImgList.add(R.drawable.yctip220);
        mImgList.add(R.drawable.yctip221);
        mImgList.add(R.drawable.yctip222);
        mImgList.add(R.drawable.yctip223);
        mImgList.add(R.drawable.yctip224);
        mImgList.add(R.drawable.yctip225);
        mImgList.add(R.drawable.yctip226);
        mImgList.add(R.drawable.yctip227);
        mImgList.add(R.drawable.yctip228);
        mImgList.add(R.drawable.yctip229);
        mImgList.add(R.drawable.yctip230);
        mImgList.add(R.drawable.yctip231);
        mImgList.add(R.drawable.yctip232);
        mImgList.add(R.drawable.yctip233);
        mImgList.add(R.drawable.yctip234);
        mImgList.add(R.drawable.yctip235);
        mImgList.add(R.drawable.yctip236);
        mImgList.add(R.drawable.yctip237);
        mImgList.add(R.drawable.yctip238);
        mImgList.add(R.drawable.yctip239);
        mImgList.add(R.drawable.yctip240);
        mImgList.add(R.drawable.yctip241);
        mImgList.add(R.drawable.yctip242);
        mImgList.add(R.drawable.yctip243);
        mImgList.add(R.drawable.yctip244);
        mImgList.add(R.drawable.yctip245);
        mImgList.add(R.drawable.yctip246);
        mImgList.add(R.drawable.yctip247);
        mImgList.add(R.drawable.yctip248);
        mImgList.add(R.drawable.yctip249);
        // This last add is position 232, which the grid labels "第233个". Adding or removing a line
        // here changes getCount and shifts every later label.
        mImgList.add(R.drawable.yctip250);

        //创建适配器（使用适配器进行灌入）
        yctipToolAdapter adapter = new yctipToolAdapter();
        //设置到GridView
        mIdGridview.setAdapter(adapter);
    }


    /**
     * 自定义展示数据源的adater
     */
    private class yctipToolAdapter extends BaseAdapter{

        /**
         * The count is read live from mImgList. The list must therefore be assigned before
         * setAdapter, which the order in showListView guarantees.
         */
        @Override
        public int getCount() {
            return mImgList.size();
        }

        /**
         * Returns null for every position, so code that asks the grid for an item object gets
         * nothing. getView reads mImgList itself instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * Every position reports id 0, so the ids cannot tell cells apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each call inflates a new item view and never reads convertView. Because of that, a cell
         * scrolled out and back is rebuilt with its original label, and any clicked text is lost.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //将布局转换成view
            View view = View.inflate(yctipMenuActivity001.this,R.layout.item_yctip_menu_001,null);
            // Declared final because the click listener below captures it. The listener then edits
            // this cell's own label, not a shared one.
            final TextView textView = view.findViewById(R.id.id_title);
            // The drawable comes from the list index. For example, position 40 shows
            // mImgList.get(40), which is yctip58.
            ImageView imageView = view.findViewById(R.id.id_img);
            //imageView的属性操作
            imageView.setImageResource(mImgList.get(position));
            //textView的文字设置
            textView.setText("这是当前第" + (position+1) + "个");

            //设置监听
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position keeps the same 1-based offset as the initial label.
                    // Tapping position 0 turns "这是当前第1个" into "点击当前1个".
                    textView.setText("点击当前" + (position+1) + "个");
                }
            });

            // Returning true consumes the long press. Without it, a long press would also fire the
            // click listener above once the finger lifts.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // The returned view is not cached anywhere. The GridView decides how long it lives.
            return view;
        }

    }



    //控件绑定
    private void initView() {
        // The IDs must exist in activity_yctip_menu_001. If one is missing, its field is null and
        // the setOnClickListener calls below throw.
        mIdBack = findViewById(R.id.id_back);
        mTvTitle = findViewById(R.id.tv_title);
        mIdMenu = findViewById(R.id.id_menu);
        mIdGridview = findViewById(R.id.id_gridview);

        // Only the back and menu buttons are routed to this activity's onClick. The title and the
        // grid use the separate listeners set in onCreate.
        mIdBack.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);
    }



    /**
     * 控件点击的效果
     */
    @Override
    public void onClick(View view) {
        // The view's ID picks the action. Only the two IDs registered in initView can arrive here,
        // so anything else falls to default and does nothing.
        switch (view.getId()) {
            // The back button closes the activity right away, with no delay.
            case R.id.id_back:
                finish();
                break;

            // The menu button also closes the activity, but only after a delay, as set out below.
            case R.id.id_menu:
                //发送延迟消息，延迟200毫秒执行runnable
                Handler handler = new Handler();
                //创建
                Runnable runnable = new Runnable() {
                    // The runnable holds a reference to the activity until it runs. If the back
                    // button already closed the screen, finish is simply called again on the
                    // closing activity.
                    @Override
                    public void run() {
                        finish();
                    }
                };
                //开启任务
                handler.postDelayed(runnable,200);
                // postDelayed returns at once, so onClick ends before finish runs. A second tap
                // within 200 ms queues a second runnable.
                break;

            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

}
