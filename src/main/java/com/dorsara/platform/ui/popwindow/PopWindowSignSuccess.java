/*
 * Plays a coin-drop celebration in a transparent full-screen popup, then closes itself. The
 * constructor adds seven hidden coin images at fixed fractions of the screen, creates a worker
 * thread without starting it, and posts a task that polls until the coin container has been
 * measured. The task then starts the thread, which shuffles the drop order and, with random
 * pauses, sends one message per coin to handler2. handler2 runs startAnimation on its own thread
 * to reveal and drop that coin, and onAnimationEnd hides coins and dismisses the popup after six
 * ends. ctx must be a MainActivity, and both Handlers bind to the looper of the constructing
 * thread.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.system.activity.MainActivity;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PopWindowSignSuccess extends PopupWindow implements AnimationListener{

	private View mMenuView;
	private Context ctx;
	public Object object;
	private TextView signBtn;
	private RelativeLayout all;
	private float y;
	private Handler handler = new Handler();
	private int screenW;
	private int screenH;
	// 等待布局完成测量后再启动动画线程
	private Runnable task = new Runnable() {
	    public void run() {
	    	// The task reposts itself before checking, so polling every 500 ms continues until the
	    	// container has a size. removeCallbacks then cancels that repost, so thread.start runs
	    	// once.
	    	handler.postDelayed(this, 500);
	    	View view =mMenuView.findViewById(R.id.all);
	    	if(view!=null&&view.getWidth()>0&&view.getHeight()>0){
	    		thread.start();
	    		handler.removeCallbacks(this);
	    	}
	    }
	};
	/**
	 * Messages come from the worker thread; obj carries the pause in ms and arg1 the coin index,
	 * and the animation is started on the thread that owns this handler.
	 */
	Handler handler2 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			startAnimation((Integer)msg.obj, msg.arg1);
		};
	};
	private Thread thread;
	private int[] imgs;
	
	/**
	 * Shuffled by the worker into the drop order; onAnimationEnd walks the same list with viewIdx
	 * to choose which coin to hide.
	 */
	private List<Integer> list = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
	private int viewIdx = 0;
	/**
	 * Replaced in initImageView by the seven top margins, which startAnimation uses to compute
	 * each fall distance.
	 */
	private int[] fy = new int[7];
	/**
	 * Counts finished animations; the sixth one triggers the dismiss.
	 */
	private int step = 0;
    public PopWindowSignSuccess(Context context, Object object) {
        super(context);
        
        this.ctx = context;
        this.object = object;
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_sign_success, null);
        
        initView();
		initImageView();
        
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽和高
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置弹出窗体的动画和背景
        this.setAnimationStyle(R.style.PopupAnimation1);
        ColorDrawable dw = new ColorDrawable(0x00000000);
    	this.setBackgroundDrawable(dw);
    	
    	delayAnimation();
    	handler.postDelayed(task, 200);
    }
	
    private void delayAnimation(){
    	thread = new Thread(new Runnable() {
			
			public void run() {
				Collections.shuffle(list);
				for (int i = 0; i < 7; i++) {
					Random random = new Random();
					// The pause is 0, 100 or 200 ms. startAnimation also subtracts it from the
					// duration, so a coin that waited 200 ms falls in 800 ms.
					int time = random.nextInt(3);
					time = time * 100;
					
		            try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		            Message msg = new Message();
		            msg.obj = time ;
		            msg.arg1 = list.get(i);
		            handler2.sendMessage(msg);
				}
			}
		});
    }
    
    private void startAnimation(int time, int idx){
    	
    	// The coin moves down by screenH - fy[idx] - 200, so its top ends 200 px above the screen
    	// bottom. For example, with screenH 1920 and coin 0 (fy 40), it moves 1680 px and its top
    	// ends at 1720. setFillAfter keeps it there after the animation ends.
    	TranslateAnimation animation = new TranslateAnimation(0, 0, 0, screenH - fy[idx] - 200);
		animation.setFillAfter(true);
		// 设置动画时长
		animation.setDuration(1000 - time);
		// 设置动画监听
		animation.setAnimationListener(this);
		
		LinearLayout ll = null;
		// The wrapper at index idx is the one added for gold image idx in initImageView.
		ll = (LinearLayout)all.getChildAt(idx);
		ImageView view = (ImageView)ll.getChildAt(0);
		ll.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
    }
    private void initImageView(){
        DisplayMetrics dm = new DisplayMetrics();
  		((MainActivity)ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
  		screenW = dm.widthPixels;
  		screenH = dm.heightPixels;
  		
  		y = screenH / 2;
    	// Left and top margins are fractions of the screen. For example, with width 1080, coin 0's
    	// left margin is 864, and with height 1920, coin 1's top margin is 320.
    	int[] fx = {screenW*4/5 , screenW/5, screenW*2/5+40, screenW*3/5, screenW/6,screenW*2/3,screenW*2/5};
    	int[] fy2 = {40, screenH/6, screenH/3, screenH*1/3-100, screenH/4,screenH/5+50,screenH/6+100};
    	fy = fy2;
		// 七张金币图片
		int[] golds = {R.drawable.gold0, R.drawable.gold1, R.drawable.gold2, R.drawable.gold3, R.drawable.gold4, R.drawable.gold5, R.drawable.gold6};
		for (int i = 0; i < 7; i++) {
			ImageView temp = new ImageView(ctx);
			temp.setImageResource(golds[i]);
			// Each image view is sized to the bitmap's decoded pixel width and height.
			int bmpW = BitmapFactory.decodeResource(ctx.getResources(),golds[i]).getWidth();
			int bmph = BitmapFactory.decodeResource(ctx.getResources(),golds[i]).getHeight();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bmpW, bmph);
			layoutParams.setMargins( fx[i] , fy[i] ,0, 0);
			temp.setLayoutParams(layoutParams);
			
			// Each coin sits in its own full-size vertical wrapper that stays GONE until its
			// animation starts.
			LinearLayout ll = new LinearLayout(ctx);
			ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setVisibility(View.GONE);
			ll.addView(temp);
			all.addView(ll);
		}
    }

    private void initView () {
    	all = (RelativeLayout) mMenuView.findViewById(R.id.all);
    }

	/**
	 * Each end hides the next wrapper in shuffled order. When step reaches 6, every wrapper is
	 * hidden and the popup is dismissed.
	 */
	public void onAnimationEnd(Animation animation) {
		LinearLayout ll = null;	
		ll = (LinearLayout)all.getChildAt(list.get(viewIdx++));
		ll.setVisibility(View.GONE);
		step++;
		if(step == 6){
			for (int i = 0; i < all.getChildCount(); i++) {
				LinearLayout ll2 = (LinearLayout) all.getChildAt(i);
				ll2.setVisibility(View.GONE);
			}
			dismiss();
		}
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	public void onAnimationStart(Animation animation) {
		
	}
}
