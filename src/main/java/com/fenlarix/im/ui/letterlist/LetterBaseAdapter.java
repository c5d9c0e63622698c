/*
 * Abstract list adapter that subclasses complete by supplying the backing list, a
 * character-to-index lookup and whether unmatched letters are hidden.
 */
package com.fenlarix.im.ui.letterlist;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class LetterBaseAdapter extends BaseAdapter{
	
	public abstract List getList();  
	
	public abstract boolean hideLetterNotMatch();  
	
	public abstract int getIndex(char c);  
	
	protected static final char HEADER = '+'; 
    protected static final char FOOTER = '#'; 
    
   
}
