/*
 * Static postOnAnimation helper whose body does nothing with the view or the runnable.
 */
package com.dorsara.platform.picpicker.zoom;

import android.view.View;

public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
    }

}
