/*
 * Shows a four-page swipeable collection screen with a row of tab labels and an underline cursor.
 * onCreate sets up the labels, sizes the cursor to a quarter of the screen width, and then creates
 * the pager. The pager's page listener animates the cursor and recolors the labels. Tapping a
 * label only moves the pager, which in turn fires that listener. initImageView must run before
 * initViewPager, because the listener reads offset and bmpW when it is constructed.
 */
package com.dorsara.system.activity.wode;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.FragmentMapAdapter;
import com.dorsara.platform.activity.JEREHBaseFragmentActivity;
import com.dorsara.platform.activity.ScllorTabView;
import com.dorsara.system.activity.wode.fragment.AccessFinishFragment;
import com.dorsara.system.activity.wode.fragment.CollectDriverFragment;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends JEREHBaseFragmentActivity {

    private ViewPager viewPager;    //用于页面切换
    private FragmentManager fm;
    private FragmentMapAdapter adapter;
    private ScllorTabView scllorTabView;
    /**
     * t1 starts highlighted because page 0 is the page shown first.
     */
    private TextView t1, t2, t3, t4;

    private ImageView cursor;// 滚动条
    private int offset = 0;// 偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW; // 滚动条宽度
    /**
     * Number of tabs the screen width is split into; the cursor is screenW / barSum pixels wide.
     */
    private int barSum = 4;

    /**
     * Touch-down position, which onTouchEvent uses to measure how far a drag has moved.
     */
    private float event_x, event_y;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_main_collect);
        fm = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        initView();
        initImageView();
        initViewPager();
    }

    public void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("我的收藏");
        scllorTabView = (ScllorTabView) findViewById(R.id.activity_scllor_tab);
        scllorTabView.setTabNum(2);
        scllorTabView.setSelectedColor(getResources().getColor(R.color.etian_green),getResources().getColor(R.color.white));

        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        t4 = (TextView) findViewById(R.id.text4);
        t1.setTextColor(getResources().getColor(R.color.etian_green));
        t1.setOnClickListener(new MyOnClickListener(0));
        t2.setOnClickListener(new MyOnClickListener(1));
        t3.setOnClickListener(new MyOnClickListener(2));
        t4.setOnClickListener(new MyOnClickListener(3));
    }

    /**
     * The order of adds fixes the mapping to t1..t4 by position. Pages 0 and 1 are separate
     * CollectDriverFragment instances, and pages 2 and 3 are separate AccessFinishFragment
     * instances.
     */
    private void initViewPager() {
        //左右view滑动切换的装载器

        fragments.add(new CollectDriverFragment(this));
        fragments.add(new CollectDriverFragment(this));
        fragments.add(new AccessFinishFragment(this));
        fragments.add(new AccessFinishFragment(this));

        adapter = new FragmentMapAdapter(fm, fragments);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化ImageView
     */
    private void initImageView() {
        cursor = (ImageView) findViewById(R.id.cursor);

        // 取得屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
        // The height is in pixels, so the cursor is a 4 px bar.
        layoutParams.height = 4;
        layoutParams.width = screenW / barSum;
        bmpW = layoutParams.width;
        cursor.setLayoutParams(layoutParams);
        // Because bmpW equals screenW / barSum, offset always comes out as 0. On a 1080 px screen,
        // bmpW is 270 and offset is (270 - 270) / 2 = 0.
        offset = (screenW / barSum - bmpW) / 2;
        setMat(offset);

    }

    /**
     * Shifts the drawn cursor image horizontally by set pixels through its image matrix.
     */
    private void setMat(int set) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(set, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * Holds the page index given at construction. A click only selects that page; the cursor move
     * and label colors are left to MyOnPageChangeListener.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between the left edges of neighbouring tabs. It is evaluated once, when the
         * listener is created; with offset 0 and bmpW 270 it is 270.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 offset偏移量

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // The animation starts from the cursor's last position: offset when leaving page 0,
            // otherwise currIndex * one. Example with one = 270: going from page 1 to page 3
            // translates from 270 to 810.
            if (currIndex == 0) {
                animation = new TranslateAnimation(offset, one * arg0, 0, 0);
            } else {
                animation = new TranslateAnimation(currIndex * one, one * arg0, 0, 0);
            }
            // currIndex is updated only after the start point has been computed, because the next
            // selection starts from here.
            currIndex = arg0;
            animation.setInterpolator(AnimationUtils.loadInterpolator(CollectActivity.this,
                    android.R.anim.overshoot_interpolator));
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            cursor.startAnimation(animation);
            // Highlights only the selected label; any index outside 0..3 leaves all colors
            // unchanged.
            switch (arg0) {
                case 0:
                    t1.setTextColor(getResources().getColor(R.color.etian_green));
                    t2.setTextColor(getResources().getColor(R.color.text_sort0));
                    t3.setTextColor(getResources().getColor(R.color.text_sort0));
                    t4.setTextColor(getResources().getColor(R.color.text_sort0));
                    break;
                case 1:
                    t1.setTextColor(getResources().getColor(R.color.text_sort0));
                    t2.setTextColor(getResources().getColor(R.color.etian_green));
                    t3.setTextColor(getResources().getColor(R.color.text_sort0));
                    t4.setTextColor(getResources().getColor(R.color.text_sort0));
                    break;
                case 2:
                    t1.setTextColor(getResources().getColor(R.color.text_sort0));
                    t2.setTextColor(getResources().getColor(R.color.text_sort0));
                    t3.setTextColor(getResources().getColor(R.color.etian_green));
                    t4.setTextColor(getResources().getColor(R.color.text_sort0));
                    break;
                case 3:
                    t1.setTextColor(getResources().getColor(R.color.text_sort0));
                    t2.setTextColor(getResources().getColor(R.color.text_sort0));
                    t3.setTextColor(getResources().getColor(R.color.text_sort0));
                    t4.setTextColor(getResources().getColor(R.color.etian_green));
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event_x = event.getX();
                event_y = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // DOWN and UP return directly without calling super; only MOVE and other actions
                // reach super.onTouchEvent.
                return false;
            // On a mostly horizontal drag shorter than bmpW / 2 (integer division, 135 for a 270
            // px cursor), the cursor image shifts by the drag distance. A 100 px drag moves it 100
            // px, while a 150 px drag leaves it alone.
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - event_x) > Math.abs(y - event_y))
                    if (Math.abs(x - event_x) < bmpW / 2)
                        setMat((int) Math.abs(x - event_x));
                break;
        }
        return super.onTouchEvent(event);
    }
}
