/*
 * Lets the user report a work order by picking a reason from a popup, adding optional text of up
 * to 100 characters, and submitting. Tapping the reason field opens the popup at once, loads the
 * reasons on a worker thread, and fills the list on the UI thread. Choosing a reason stores its id
 * in reasonId and its name in cancel. Submitting is refused while cancel still shows the
 * placeholder. Otherwise executeSubmitFormData sends workId, reasonId and the trimmed text, and
 * submitFormDataCallBack either opens the success screen or shows a failure popup.
 */
package com.valdafen.farmer_mobile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.common.datacontrol.ChangeStatusService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报
 * Activity
 */
public class JubaoViewActivity extends JEREHBaseFormActivity implements View.OnClickListener{
	private PopupWindow popupWindow;
	private View popupWindowView;
    /**
     * Filled by subDada on the worker thread; its indexes match the popup rows, so a clicked
     * position maps straight to a reason.
     */
    List<ItemIdName> reasonList;
    TextView cancel;
    String workId;
    /**
     * Id of the chosen reason; it stays 0 until a row is picked.
     */
    int reasonId;
    private EditText content;
    private int status;
    /**
     * Cap on the content field, used by the length filter and by the remaining-count label.
     */
    private int maxLength = 100;
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_cancel);
		// workId comes from the launching intent and is sent unchanged with the report.
		workId = getIntent().getStringExtra("workId");
        // status defaults to 1 when no CANCEL_STATUS entry is stored.
        if (PlatformConstans.OBJECT_MAP.get("CANCEL_STATUS") != null) {
        	status = (Integer) PlatformConstans.OBJECT_MAP.get("CANCEL_STATUS");
        } else {
        	status = 1;
        }
        cancel = (TextView) findViewById(R.id.cancel);
        content = (EditText) findViewById(R.id.content);
        findViewById(R.id.cancelReason).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		initData();
	}
	private void initData(){
		//初始化标题
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title) , 2, "举报");
        // The filter rejects input past maxLength, so the remaining count shown below stays at 0
        // or above.
        content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (content.getText().toString().equals("")) {
                	((TextView) findViewById(R.id.text1)).setText("还可输入" + maxLength + "字");
                } else {
                    // The count uses the full length, as the filter counts every character.
                    // For example, "ab  " is 4 characters under the filter and shows 96 remaining.
                    int temp = maxLength - content.getText().toString().length();
                    ((TextView) findViewById(R.id.text1)).setText("还可输入" + temp + "字");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            // Computes the same label as onTextChanged, refreshing it once the edit has been
            // applied.
            @Override
            public void afterTextChanged(Editable s) {
                if (content.getText().toString().equals("")) {
                	((TextView) findViewById(R.id.text1)).setText("还可输入" + maxLength + "字");
                } else {
                    int temp = maxLength - content.getText().toString().length();
                    ((TextView) findViewById(R.id.text1)).setText("还可输入" + temp + "字");
                }
            }
        });
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.saveBtn:
			// If the reason label still shows its placeholder, no reason was chosen; the check
			// ignores case and surrounding spaces.
			if ("选择举报原因".equalsIgnoreCase(cancel.getText().toString().trim())) {
				commonToastDefined("举报原因不能为空", 14);
			}else {
				onSubmitFormDataListener(3);
			}
			
			break;
		case R.id.cancelReason:
			// The popup appears before the reasons arrive and init fills it later; each tap builds
			// a new popup and reloads the reasons.
			popWindow();
			newThreadToInitReason();
			break;
		}
	}
	@Override
	public void initLayoutData() {
		
	}
	@Override
	public void initFormObject() {
		
	}
	@Override
	public void executeSubmitFormData() {
		// Stores the service outcome in the inherited result field, which submitFormDataCallBack
		// inspects.
		result = ChangeStatusService.report(JubaoViewActivity.this, workId, reasonId, content.getText().toString().trim());
	}
	@Override
	public boolean checkFormData() {
		return true;
	}
	@Override
	public void saveFormDataAsDraft(Integer tag) {
	}
	/**
	 * Builds a full-screen, focusable popup; the background drawable is set so that a touch
	 * outside can dismiss it.
	 */
	private void popWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupWindowView = inflater.inflate(
				R.layout.popupwindow_crops, null);
		//创建一个popupwindow
		popupWindow = new PopupWindow(popupWindowView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		//需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//设置动画效果
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		// Gravity.CENTER with zero offsets centres the popup; cancel serves only as the anchor
		// view.
		popupWindow.showAtLocation(cancel, Gravity.CENTER, 0, 0);
	}
	private void newThreadToInitReason() {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				init();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					subDada();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Posted even when subDada throws, so init still runs.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * Builds one map per reason that holds only its name under "tv1", then binds the Item adapter.
	 * Any exception, such as one from a null reasonList, is swallowed and the popup stays empty.
	 */
	protected void init() {
		try {
			ListView crops = (ListView)popupWindowView.findViewById(R.id.crops);
			List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			for (int i=0;i<reasonList.size();i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tv1", reasonList.get(i).getName());
				list.add(map);
			}
			crops.setAdapter(new Item(JubaoViewActivity.this, list));
			crops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes reasonList directly because the rows were built in the same
					// order.
					cancel.setText(reasonList.get(position).getName());
					reasonId = reasonList.get(position).getId();
					popupWindow.dismiss();
				}
			});
		}catch (Exception e) {
		}
	}
	
    /**
     * Runs on the worker thread; the empty list assigned first is replaced straight away by the
     * service result.
     */
    protected void subDada() {
        reasonList = new ArrayList<ItemIdName>();
        reasonList = ShouyeControlService
                .getReportReasonList(JubaoViewActivity.this);
    }
	@Override
    public void submitFormDataCallBack() {
        // Success needs a non-null result whose code equals CODE_SUCCESS, ignoring case; the
        // screen then changes to the success view with a fade.
        if (result != null && result.getResultCode() != null
                && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
            ActivityAnimationUtils.commonTransitionFinish(this, JubaoSuccessViewActivity.class, Constans.Animation.FADE);
        } else {
            if (progressDoalog != null) {
                progressDoalog.dismiss();
            }
            // A result with a code keeps its server message but is relabelled as a failure; a
            // missing result or code becomes a connection failure with a fixed message.
            if (result != null && result.getResultCode() != null) {
                result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
            } else {
                result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
            }
            JEREHSubmitCallBackPopWindow4 pWindow = new JEREHSubmitCallBackPopWindow4();
            pWindow.createConfirmPanelPop(JubaoViewActivity.this, result, JubaoViewActivity.this, "", "", "");
        }
    }
	
	/**
	 * Adapter over the name maps in the reason popup; getItem returns the position itself, not the
	 * map.
	 */
	public class Item extends BaseAdapter{

		private LayoutInflater layoutInflater;// 视图容器
		private Context context;// 运行上下文
		private List<Map<String, Object>> data;
		public Item (android.content.Context context, List<Map<String,Object>> data){
			this.context = context; 
			this.data=data;
			layoutInflater=LayoutInflater.from(context);//创建视图容器并设置上下文
			}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			
	    	Zujian zujian=null;
			 
	    	// Each row is inflated once and afterwards reuses the Zujian holder stored in its tag.
	    	if(convertView==null){
	    		
	    		zujian=new Zujian();
				//获取list_view_item布局文件的视图
	    		convertView= layoutInflater.inflate(R.layout.item_zuowuxuanze,null);
			
				zujian.tv1=(TextView)convertView.findViewById(R.id.tv1);
				zujian.iv2=(ImageView)convertView.findViewById(R.id.iv2);
				
				//设置控件集到convertView
				convertView.setTag(zujian);
	    	}else{
	    		zujian=(Zujian)convertView.getTag();
	    	}
			zujian.tv1.setText((String)data.get(i).get("tv1"));
			// init never puts an "iv2" key, so the lookup yields null and equalsIgnoreCase returns
			// false, which hides the icon on every row; only an empty-string value would show it.
			if ("".equalsIgnoreCase((String)data.get(i).get("iv2"))) {
				zujian.iv2.setVisibility(View.VISIBLE);
			}else {
				zujian.iv2.setVisibility(View.GONE);
			}
				
			return convertView;
		}
		
		 public final class Zujian{
			 public TextView tv1;
			 public ImageView iv2;
		    }
		
	}

}
