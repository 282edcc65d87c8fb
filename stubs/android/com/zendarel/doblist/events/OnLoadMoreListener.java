/* Stand-in for the DobList library (served by no registry here): its load-more callback. */
package com.zendarel.doblist.events;

public interface OnLoadMoreListener {
	void onLoadMore(int totalItemCount);
}
