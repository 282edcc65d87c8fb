/*
 * Stand-in for the DobList library (served by no registry here): a small working replacement with
 * only the members that KidTV calls. When the end of a list that has rows comes into view, no load
 * is running and the list has grown since the last call (or the user has scrolled since), it turns
 * loading on, shows the footer and calls onLoadMore with the list's item count.
 */
package com.zendarel.doblist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zendarel.doblist.events.OnLoadMoreListener;
import com.zendarel.doblist.exceptions.NoEmptyViewException;
import com.zendarel.doblist.exceptions.NoListviewException;

public class DobList {
	private ListView listView;
	private ProgressBar footer;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean loading;
	private int lastCount = -1;

	public void register(ListView listView) throws NoListviewException {
		if (listView == null) {
			throw new NoListviewException();
		}
		this.listView = listView;
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				lastCount = -1;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean hasRows = totalItemCount > DobList.this.listView.getFooterViewsCount();
				if (hasRows && !loading && totalItemCount != lastCount && onLoadMoreListener != null
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					lastCount = totalItemCount;
					setLoading(true);
					onLoadMoreListener.onLoadMore(totalItemCount);
				}
			}
		});
	}

	public void addDefaultLoadingFooterView() {
		FrameLayout frame = new FrameLayout(listView.getContext());
		footer = new ProgressBar(listView.getContext());
		footer.setVisibility(View.GONE);
		frame.addView(footer);
		listView.addFooterView(frame, null, false);
	}

	public void setEmptyView(View emptyView) {
		listView.setEmptyView(emptyView);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void startCentralLoading() throws NoEmptyViewException {
		if (listView.getEmptyView() == null) {
			throw new NoEmptyViewException();
		}
		setLoading(true);
	}

	public void finishLoading() {
		setLoading(false);
	}

	public boolean isLoading() {
		return loading;
	}

	private void setLoading(boolean loading) {
		this.loading = loading;
		if (footer != null) {
			footer.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}
}
