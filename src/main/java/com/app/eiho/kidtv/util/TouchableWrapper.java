/*
 * Wraps child views in a FrameLayout that timestamps each touch-down and, on touch-up after more
 * than SCROLL_TIME milliseconds, notifies the hosting context through the nested callback
 * interface; every event is still dispatched normally.
 */
package com.app.eiho.kidtv.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

	private static final long SCROLL_TIME = 10; // 10 Milliseconds, used to check if user stops moving the map
	
	private UpdateMapAfterUserInterection updateMapAfterUserInterection;
	private long lastTouched = 0; 
	
	public TouchableWrapper(Context context) {
		super(context);
		
		try {
			// The context must implement the callback, or construction fails with a
			// ClassCastException naming that context.
			updateMapAfterUserInterection = ((UpdateMapAfterUserInterection) context);
		}
		catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement UpdateMapAfterUserInterection");
		}
		
        
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            lastTouched = SystemClock.uptimeMillis();
	            break;
	        case MotionEvent.ACTION_UP:
	            final long now = SystemClock.uptimeMillis();
	            // Example: down at 1000 and up at 1005 gives 5 ms, so no callback; up at 1020
	            // gives 20, which fires it.
	            if (now - lastTouched > SCROLL_TIME) {
	            	updateMapAfterUserInterection.onUpdateMapAfterUserInterection();
	            	Log.e("Abc", "abc");
	            }
	            break;
	    }
	    // Children receive every touch regardless of the callback.
	    return super.dispatchTouchEvent(ev);
	}
	
	public interface UpdateMapAfterUserInterection {
		 
		public void onUpdateMapAfterUserInterection();
	}
	
}
