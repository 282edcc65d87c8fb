/*
 * Tests CateList against the local server. The cases cover paging (ten rows a page, and a failed
 * page that must add nothing and must not stop later pages), the bottom banner when the ad slot is
 * off, the title and back both returning to MainActivity, and the search path from MainActivity's
 * popup. Requests are made to fail by pointing DeveloperKey.Server at a port with nothing
 * listening and then restoring it. The tests use KidTvTestCase's helpers rows, waitUntil, main and
 * follow.
 */
package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CateListTest extends KidTvTestCase {

	/**
	 * Builds CateList with the same three extras that Custom_menu and SearchPopup put on their
	 * intents, and runs it through setup.
	 */
	private static CateList cateList(String uid, String title, String searchkeyword) {
		Intent intent = new Intent().putExtra("uid", uid).putExtra("title", title).putExtra("searchkeyword", searchkeyword);
		return Robolectric.buildActivity(CateList.class, intent).setup().get();
	}

	private static int rowCount(ListView list) {
		// Footer views are counted by the adapter, so with one footer a getCount of 11 means 10
		// rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** What the list tells its scroll listener when the user scrolls its last row into view. */
	private static void scrollToTheEnd(ListView list) {
		// The touch-scroll state is sent before onScroll, in the order a real user scroll delivers
		// them.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// Reports the last four positions as visible; with a count of 11, the first visible
		// position is 7 and positions 7 to 10 are shown, so the list's last row is on screen.
		shadowOf(list).getOnScrollListener().onScroll(list, list.getCount() - 4, 4, list.getCount());
	}

	@Test
	public void listsTenChannelsAPageAndLoadsTheNextOnScrollingToTheEnd() throws Exception {
		CateList cate = cateList("1", "동요", "");
		TextView title = (TextView) cate.getSupportActionBar().getCustomView().findViewById(R.id.top_title);
		assertEquals("동요", title.getText().toString());
		// Ten rows is the expected size of the first page.
		ListView list = rows(cate, (ListView) cate.findViewById(R.id.mListView), 10);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(10, rowCount(list));

		String server = DeveloperKey.Server;
		// Nothing listens on port 1 of localhost, so the next page's request fails and JsonData
		// shows its error toast.
		DeveloperKey.Server = "http://127.0.0.1:1";
		scrollToTheEnd(list);
		waitUntil(() -> "일시적인 오류 입니다. 다시 시도 해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
		// The failed page adds no rows; the next scroll below asks for the same page again.
		assertEquals(10, rowCount(list));
		// Restoring the saved address keeps later tests on the working server.
		DeveloperKey.Server = server;
		scrollToTheEnd(list);
		// With the server back, the second page adds two rows (10 + 2 = 12), so this channel's
		// second page is short.
		waitUntil(() -> rowCount(list) == 12);
		// Row index 11 is the twelfth row, the first of the two added by the second page.
		assertEquals("생일 노래0", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.nm)).getText().toString());
		scrollToTheEnd(list);
		// A further scroll after the short page adds nothing, so the count is still 12 after
		// idling.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(12, rowCount(list));
	}

	@Test
	public void ownBottomBannerShowsWhenTheAdSlotIsOffAndOpensItsUrl() throws Exception {
		// PausedExecutorService holds each AsyncTask's background work until runAll, so the test
		// decides when each request runs relative to the others.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		CateList cate = cateList("1", "동요", "");
		background.runAll();
		ShadowLooper.idleMainLooper();
		scrollToTheEnd((ListView) cate.findViewById(R.id.mListView)); // the next page is read before the banner's check answers
		// This runAll runs the work the scroll queued, together with any still pending, before the
		// banner is checked.
		background.runAll();
		ShadowLooper.idleMainLooper();
		View banner = cate.findViewById(R.id.cate_down_baner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		// The banner's click starts a view intent whose data is the banner's url.
		assertEquals(Uri.parse("http://kidshare.example/club"), shadowOf(cate).getNextStartedActivity().getData());
	}

	@Test
	public void titleAndBackBothReturnToTheMainScreen() throws Exception {
		CateList cate = cateList("2", "동화", "");
		// Tapping the action bar title both starts MainActivity and finishes this screen.
		cate.getSupportActionBar().getCustomView().findViewById(R.id.top_title).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(cate).getNextStartedActivity().getComponent().getClassName());
		assertTrue(cate.isFinishing());

		// A fresh activity is needed because the first one is already finishing.
		CateList other = cateList("2", "동화", "");
		other.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}

	@Test
	public void searchOpensTheChannelsWhoseNameHoldsTheKeyword() throws Exception {
		MainActivity main = main();
		main.getSupportActionBar().getCustomView().findViewById(R.id.searchbtn).performClick();
		// The popup is added by a fragment transaction; executing the pending transactions lets
		// findFragmentByTag find it at once.
		main.getSupportFragmentManager().executePendingTransactions();
		DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("insd");
		// OK on an empty box must only toast and start nothing.
		popup.getView().findViewById(R.id.search_ok).performClick();
		assertEquals("검색어를 입력해 주세요", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		((EditText) popup.getView().findViewById(R.id.search_word)).setText("동요");
		popup.getView().findViewById(R.id.search_ok).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals("", search.getStringExtra("uid"));
		assertEquals("검색", search.getStringExtra("title"));
		assertEquals("동요", search.getStringExtra("searchkeyword"));

		// The search intent is followed into CateList to check what the search shows.
		CateList cate = follow(search);
		TextView title = (TextView) cate.getSupportActionBar().getCustomView().findViewById(R.id.top_title);
		ListView list = rows(cate, (ListView) cate.findViewById(R.id.mListView), 6);
		// Six matching rows give the count 6 in the title.
		assertEquals("검색(6):동요", title.getText().toString());
		// Every row's name must contain the keyword.
		for (int i = 0; i < rowCount(list); i++) {
			assertTrue(((Items) list.getAdapter().getItem(i)).nm.contains("동요"));
		}
	}
}
