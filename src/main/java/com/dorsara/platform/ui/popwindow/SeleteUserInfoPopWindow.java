/*
 * Shows a full-screen popup on opaque white that lists member types in a grid and lets the user
 * pick one. initView fills the grid through a TaskThread using
 * RegisterControlService.getMemberType. Tapping an item submits that type's id with the current
 * member's id through SubDetailService. On success, the member is stored in the application and in
 * the local database, the popup closes, and the public no-argument method seleteMemberType is
 * called on the supplied object through reflection. After a failed submit, the popup stays open.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.MemberType;
import com.dorsara.platform.picpicker.adapter.GridViewMemberTypeAdapter;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SeleteUserInfoPopWindow extends PopupWindow {

	private View mMenuView;
	private Context ctx;
	public Object object;
	private TextView signBtn;
	private GridViewForScroll gridView;
	List<MemberType> memberTypes;
	private GridViewMemberTypeAdapter adapter;
	
	Member member;
	
	/**
	 * 是否成功提交内容
	 */
	private boolean subTypeSuccess;
	
    public SeleteUserInfoPopWindow(Context context, Object object,Activity activity) {
        super(context);
        
        this.ctx = context;
        this.object = object;
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.selete_user_info, null);
        
        initView();
        
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽和高
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置弹出窗体的动画和背景
        this.setAnimationStyle(R.style.PopupAnimation1);
        // 0xffffffff is opaque white, so nothing behind the popup shows through.
        ColorDrawable dw = new ColorDrawable(0xffffffff);
    	this.setBackgroundDrawable(dw);
    }
	
    private void initView () {
    	// The adapter starts with an empty list, so the grid can render before loading finishes.
    	// setMenus later swaps in the loaded list, and this popup is passed to the adapter.
    	memberTypes = new ArrayList<MemberType>();
    	gridView = (GridViewForScroll) mMenuView.findViewById(R.id.grid);
    	adapter = new GridViewMemberTypeAdapter(ctx,memberTypes,this);
    	gridView.setAdapter(adapter);
		TaskThread task = new TaskThread(new TaskThread.OnThreadLintener() {
			
			public void start() {
				memberTypes=RegisterControlService.getMemberType(ctx);
			}
			
			public void setData() {
				adapter.setMenus(memberTypes);
				adapter.notifyDataSetChanged();
			}
		});
		task.newThreadToData();	
		
		gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// If getMemberType produced null, taps are ignored; otherwise position indexes the
				// same list the adapter was given.
				if(memberTypes!=null){
					// The id is copied into a final local so the submit task can capture it.
					final int id2 = memberTypes.get(position).getId();
					// A fresh Member is the fallback; when OBJECT_MAP holds MEMBERINFO, that
					// stored instance is submitted and saved instead.
					member = new Member();
					if(PlatformConstans.OBJECT_MAP.get("MEMBERINFO") != null){
						member = (Member) PlatformConstans.OBJECT_MAP.get("MEMBERINFO");
					}
					TaskThread task = new TaskThread(new TaskThread.OnThreadLintener() {
						
						public void start() {
							// 提交会员类型
							subTypeSuccess = SubDetailService.completeMemberTypeAction(ctx, id2, member.getMemberId());
							
						}
						
						public void setData() {
							// On failure nothing is saved and the popup stays open for another
							// choice.
							if(subTypeSuccess){
								CustomApplication.getInstance().setMember(member);
								// All stored Member rows are deleted before saving, so the local
								// table is left holding this member.
								JEREHDBService.deleteAll(ctx,
										Member.class);
								JEREHDBService.saveOrUpdate(ctx,member);	
								chioceCustomer();
							}
							
						}
					});
					task.newThreadToData();	
				}
			}
		});
    }
    
	/**
	 * Dismisses, then invokes seleteMemberType; a missing method or a failure inside it is printed
	 * and swallowed.
	 */
	public void chioceCustomer(){
		   try {
		    this.dismiss();
			Method cMethod = object.getClass().getMethod("seleteMemberType");
			cMethod.invoke(object);
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
		}
}
