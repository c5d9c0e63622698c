package com.dorsara.platform.activity;

import android.view.View;

/**
 * Two setters for an empty view; implementers define how they differ.
 */
public interface EmptyViewMethodAccessor {
    
    /**
     * @param emptyView 空view
     */
    public void setEmptyView(View emptyView);
    
    /**
     * @param emptyView 空view
     */
    public void setEmptyViewInternal(View emptyView);

}
