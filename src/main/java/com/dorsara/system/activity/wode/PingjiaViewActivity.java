/*
 * Comment-entry screen for a demand-order item. onCreate reads the XUQIUDAN_ITEM entry from the
 * shared object map into row, or uses an empty Rows when the entry is absent. initData then wires
 * a button that slides right into PingjiachakanViewActivity. It also adds a text watcher that
 * keeps a remaining-character count under the comment box. checkFormData accepts any input.
 */
package com.dorsara.system.activity.wode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

/**
 * 评价
 */
public class PingjiaViewActivity extends JEREHBaseFormActivity {

	Rows row;
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_pingjia_view);
	    if (PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null) {
			row = (Rows) PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM");
		} else {
			row = new Rows();
		}
	    initData();
	  }

	private void initData(){
		findViewById(R.id.pingjiachakan).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(PingjiaViewActivity.this, PingjiachakanViewActivity.class,
						Constans.Animation.SLIDE_RIGHT);
			
			}
			
		});
	EditText et_pingjia=(EditText)findViewById(R.id.et_pingjia);
	
	
	et_pingjia.addTextChangedListener(new TextWatcher() {   
		  @Override
		  public void onTextChanged(CharSequence s, int start, int before, int count) {
		    // Both views are looked up again on each change instead of being captured from
		    // initData.
		    TextView watcher=(TextView)findViewById(R.id.watcher);
		    EditText et_pingjia=(EditText)findViewById(R.id.et_pingjia);
		   
		  
		      // The count is 100 minus the current length: 30 characters typed show 还可以输入70字...
		      String text="还可以输入"+(100-et_pingjia.getText().toString().length())+"字...";
		    watcher.setText(text);
		  }
		    
		  @Override
		  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		  }
		    
		  @Override
		  public void afterTextChanged(Editable s) {
		  }
		});
	
	}
	@Override
	public void initLayoutData() {

		
	}

	@Override
	public void initFormObject() {

		
	}

	@Override
	public void executeSubmitFormData() {

		new Comment();

	}

	@Override
	public boolean checkFormData() {

		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

		
	}

}
