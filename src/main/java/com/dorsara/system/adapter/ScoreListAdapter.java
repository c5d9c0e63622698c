/*
 * Feeds a ListView with point records: each non-null element of the list is cast to Score and
 * shown as reason, time and signed amount in an item_score row. getCount both returns the row
 * count and records in isEmpty whether the list is null or empty. getView reads that flag before
 * indexing the list, so it depends on getCount having run after the last list change. setList
 * swaps in a new list, and reflectMethod passes a position and menu number by name to the object
 * given at construction.
 */
package com.dorsara.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.system.activity.wode.entity.Score;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 注释摘要 : 我的积分<br>
 */
public class ScoreListAdapter  extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> list;
    private View view;
    /**
     * Written by getCount and read by getView; true when list is null or has no elements, in which
     * case getView leaves rows unfilled.
     */
    private boolean isEmpty = false;
    private Context context;
    /**
     * Target of reflectMethod; the call only succeeds if its class has a public
     * onShortcutMenuClickListener(Integer, Integer) method.
     */
    private Object obj;

    public ScoreListAdapter(Context context,List<?> list, Object obj) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.setContext(context);
        this.obj = obj;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero rows, so getView is not asked to index the list in
        // those cases.
        int count = 0;
        if (list != null&&!list.isEmpty()) {
            isEmpty = false;
            count = list.size();
        } else
            isEmpty = true;
        return count;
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
        ViewHolder viewHolder = null;
        try{
            // A row is inflated only when no recycled view is offered; its TextViews are looked up
            // once and kept in the tag, so reuse skips findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_score, null);
                viewHolder.item1=(TextView)convertView.findViewById(R.id.item1);
                viewHolder.item2=(TextView)convertView.findViewById(R.id.item2);
                viewHolder.item3=(TextView)convertView.findViewById(R.id.item3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (!isEmpty) {
                // A null element leaves the row with whatever text the recycled view last held.
                if (list.get(position) != null) {
                    Score  score = (Score)list.get(position);
                    viewHolder.item1.setText(score.getReason());
                    // A timestamp with a T between date and time is shown with a space there
                    // instead; a null date shows as empty text.
                    viewHolder.item2.setText(score.getScoreDate() == null ? "" : score.getScoreDate().replace("T"," "));
                    // A null amount shows empty, an amount already holding a minus sign is shown
                    // unchanged, and any other amount gets a plus sign, e.g. "5" shows "+5" while
                    // "-3" stays "-3".
                    if(score.getRealScore() == null)
                        viewHolder.item3.setText("");
                    else if(score.getRealScore().indexOf("-")>=0)
                        viewHolder.item3.setText(score.getRealScore());
                    else
                        viewHolder.item3.setText("+"+score.getRealScore());
                }
            }
        }catch(Exception ex){

        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView item1,item2,item3;
    }

    /**
     * Looks up the public onShortcutMenuClickListener(Integer, Integer) method on obj's runtime
     * class, including inherited ones, and calls it; any failure in the lookup or the call is
     * printed and not rethrown.
     */
    public void reflectMethod(Integer position, Integer menuNo) {
        try {
            Method cMethod = obj.getClass().getMethod(
                    "onShortcutMenuClickListener",
                    Class.forName("java.lang.Integer"),
                    Class.forName("java.lang.Integer"));
            cMethod.invoke(obj, position, menuNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public List<?> getList() {
        return list;
    }
    public void setList(List<?> list) {
        this.list = list;
    }
    public LayoutInflater getmInflater() {
        return mInflater;
    }
    public void setmInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
}
