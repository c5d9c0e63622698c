/*
 * Full-width dialog that shows the bannerses pictures in a BannerLayout carousel starting at idx
 * and lets the user save the one on screen. bannerses and idx must be set before showDialog,
 * because createView reads them to build the carousel. btnRight starts a worker thread that saves
 * the selected picture and records the outcome in isSave. It then posts a success or failure toast
 * back to the thread that handled the click. Tapping a picture hides the dialog.
 */
package com.dorsara.system.activity.expert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.BaseDialog;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Banners;
import com.dorsara.system.utils.ContactService;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DialogSavePicture extends BaseDialog implements DialogInterface {

	public float alpha = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA_PICTURE;

	private View view;

	private Context ctx;

	private Object activity;
	
	private List<Banners> bannerses;
	
	private BannerLayout bannerLayout;
	
	private Dialog inviteDialog;
	
	//保存图片是否成功
	private boolean isSave;
	
	private int idx;

	/** 显示弹出框 */
	public void showDialog() {
		show();
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.getWindow().setContentView(createView());
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}
	
	public DialogSavePicture(Context context, Object activity) {
		super(context);
		ctx = context;
		this.activity = activity;
		bannerses = new ArrayList<Banners>();
		initWindowAlpha();
	}

	// 把页面填充到dialog中
	public View createView() {
		// Inflated anew on every call, so each showDialog rebuilds the carousel from the current
		// bannerses.
		view = LayoutInflater.from(ctx).inflate(R.layout.dialog_save_picture, null);
		view.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				/**保存图片*/
				newThreadToData();
			}
		});
		
		/**初始化轮播控件*/
		initView();

		
		return view;
	}
	
	/**初始化控件*/
	private void initView() {
		bannerLayout = (BannerLayout) view.findViewById(R.id.bannerLayout);
		List<ImageView> ivList = new ArrayList<ImageView>();
		for(Banners ba:bannerses) {
			ImageView imageView = new ImageView(ctx);
			ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			try {
				// The banner name is used as the image URI; the loader fills the view
				// asynchronously, so a picture may appear after the carousel is already shown.
				ImageLoader.getInstance().displayImage(ba.getName(), new ImageViewAware(imageView), CustomApplication.getInstance().getOptions(),
						null, null);
			} catch(Exception e) {
				e.printStackTrace();
			}
			ivList.add(imageView);
		}
		
		/**设置索引值*/
		bannerLayout.setIdx(idx);
		bannerLayout.startBanner(ivList);
		bannerLayout.setonClickImg(new BannerLayout.onClickImg() {
			
			@Override
			public void ItemId(int idx) {
				hide();
			}
		});
	}
	
	private void showMoveDialog() {
		
	}
	
	/**保存图片*/
	public void newThreadToData() {
		try {
			// The Handler binds to the calling thread, the main thread when reached from the
			// click, so the toast below runs there after the worker finishes.
			final Handler handler = new Handler();
			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						if(isSave) {
							Toast.makeText(ctx, "保存成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ctx, "保存失败", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// Exceptions from savePicture are dropped; the toast is posted either way
						// and reports whatever isSave holds.
						savePicture();
					} catch (Exception e) {
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}
	
	private void savePicture() {
		// previousSelectPosition is the dot index, the current page reduced modulo the image
		// count, so it indexes bannerses directly.
		Banners ba = bannerses.get(bannerLayout.getPreviousSelectPosition());
		
		try {
			isSave = false;
			// The file name is the text after the last "/" in the banner name, so ".../img/a.jpg"
			// saves to banner_cache/a.jpg on external storage; a name with no "/" is used whole,
			// since lastIndexOf gives -1 and the substring starts at 0. A non-null Uri counts as
			// success.
			Uri uri = ContactService.getImageURI(Environment.getExternalStorageDirectory() + "/banner_cache/"+ba.getName().substring(ba.getName().lastIndexOf("/")+1, ba.getName().length())  , ba.getName());
			if(uri != null) {
				isSave = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Calls the host's public onShareClickListener(Integer) with tag, prints any failure, then
	 * dismisses the dialog in every case.
	 */
	public void reflectMethod(Integer tag) {
		try {
			Method cMethod = activity.getClass().getMethod("onShareClickListener", Class.forName("java.lang.Integer"));
			cMethod.invoke(activity, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public List<Banners> getBannerses() {
		return bannerses;
	}

	public void setBannerses(List<Banners> bannerses) {
		this.bannerses = bannerses;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}
	
}
