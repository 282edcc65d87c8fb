package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.eiho.kidtv.util.TouchableWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends KidTvTestCase {

	@Test
	public void listsTheChannelsWithTheirCountsMessagesAndNewIcons() throws Exception {
		MainActivity main = main();
		ListView list = channels(main);
		assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("핑크 동요3", ((TextView) child(list, 0, R.id.nm)).getText().toString());
		assertEquals("노래해요", ((TextView) child(list, 0, R.id.cate_top_msg)).getText().toString());
		assertEquals(View.VISIBLE, child(list, 0, R.id.newicon).getVisibility());
		assertEquals(View.GONE, child(list, 1, R.id.newicon).getVisibility());
		assertEquals("0", ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.damgi_count)).getText());
	}

	@Test
	public void unreachableServerShowsTheErrorToast() throws Exception {
		String server = DeveloperKey.Server;
		DeveloperKey.Server = "http://127.0.0.1:1";
		main();
		waitUntil(() -> "일시적인 오류 입니다. 다시 시도 해 주세요.".equals(ShadowToast.getTextOfLatestToast()));

		// The channels come, then the server goes: the notices' request fails and nothing else is read as notices.
		DeveloperKey.Server = server;
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity main = main();
		background.runAll();
		DeveloperKey.Server = "http://127.0.0.1:1";
		ShadowLooper.idleMainLooper();
		ShadowToast.reset();
		background.runAll();
		ShadowLooper.idleMainLooper();
		assertEquals("일시적인 오류 입니다. 다시 시도 해 주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, main.findViewById(R.id.notice_img).getVisibility());
	}

	@Test
	public void noticeBannerShowsBothKindsOpensTheirLinksAndClosesForGood() throws Exception {
		MainActivity main = main();
		TextView text = (TextView) main.findViewById(R.id.notice_nm);
		View image = main.findViewById(R.id.notice_img);
		waitUntil(() -> text.getVisibility() == View.VISIBLE && image.getVisibility() == View.VISIBLE);
		assertEquals("새 채널 핑크 동요가 열렸어요", text.getText().toString());
		text.performClick();
		Intent itemList = shadowOf(main).getNextStartedActivity();
		assertEquals("11", itemList.getStringExtra("uid"));
		assertEquals("핑크 동요", itemList.getStringExtra("title"));
		image.performClick();
		assertEquals(Uri.parse("http://kidshare.example/event"), shadowOf(main).getNextStartedActivity().getData());

		main.findViewById(R.id.notice_close).performClick();
		assertEquals(View.GONE, text.getVisibility());
		assertEquals(View.GONE, image.getVisibility());
		assertEquals("N", DeveloperKey.MainNoticeView);
		MainActivity later = main();
		channels(later);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, later.findViewById(R.id.notice_nm).getVisibility());
	}

	@Test
	public void ownBottomBannerShowsWhenTheAdSlotIsOffAndOpensItsUrl() throws Exception {
		MainActivity main = main();
		View banner = main.findViewById(R.id.main_down_baner);
		waitUntil(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertEquals(Uri.parse("http://kidshare.example/shop"), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void slidingMenuOpensAfterTheIntroTogglesAndListsTheTopCategories() throws Exception {
		DeveloperKey.MenuOpen = "Y";
		MainActivity main = main();
		ListView menuList = (ListView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.menu_frame)).getChildAt(0)).getChildAt(0);
		View menu = (View) main.findViewById(R.id.menu_frame).getParent();
		assertEquals(View.GONE, menu.getVisibility());
		channels(main);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("N", DeveloperKey.MenuOpen);

		rows(main, menuList, 4);
		assertEquals("동요", ((TextView) menuList.getChildAt(0)).getText().toString());
		menuList.performItemClick(menuList.getChildAt(1), 1, 1);
		Intent cate = shadowOf(main).getNextStartedActivity();
		assertEquals(CateList.class.getName(), cate.getComponent().getClassName());
		assertEquals("2", cate.getStringExtra("uid"));
		assertEquals("동화", cate.getStringExtra("title"));

		main.onBackPressed();
		assertEquals(View.GONE, menu.getVisibility());
		main.getSupportActionBar().getCustomView().findViewById(R.id.drawerbtn).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	@Test
	public void backAsksBeforeExitingAndOnlyOkFinishes() throws Exception {
		MainActivity main = main();
		main.onBackPressed();
		main.getSupportFragmentManager().executePendingTransactions();
		DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("aed");
		dialog.getView().findViewById(R.id.button1).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("aed"));
		assertFalse(main.isFinishing());

		main.onBackPressed();
		main.getSupportFragmentManager().executePendingTransactions();
		dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("aed");
		dialog.getView().findViewById(R.id.button2).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void openedFromALinkOpensTheLinkedChannel() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://kidshare.example/kakao/Link.php?uid=12&nm=공룡"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		Intent itemList = shadowOf(main).getNextStartedActivity();
		assertEquals(ItemList.class.getName(), itemList.getComponent().getClassName());
		assertEquals("12", itemList.getStringExtra("uid"));
		assertEquals("공룡", itemList.getStringExtra("title"));
	}

	@Test
	public void anUncaughtExceptionRestartsFromTheIntroAndReachesTheHandlerBefore() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> passedOn = new ArrayList<>();
		RuntimeException crash = new RuntimeException();
		try {
			for (int i = 0; i < 2; i++) {
				Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
				Activity screen = i == 0 ? main() : Robolectric.buildActivity(CateList.class,
						new Intent().putExtra("uid", "2").putExtra("title", "동화").putExtra("searchkeyword", "")).setup().get();
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
				Intent intro = shadowOf(screen).getNextStartedActivity();
				assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
				assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			}
			assertEquals(Arrays.asList(crash, crash), passedOn);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void touchableWrapperReportsOnlyPressesLongerThan10ms() throws Exception {
		TouchableWrapper wrapper = new TouchableWrapper(main());
		ShadowToast.reset();
		wrapper.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		wrapper.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals(0, ShadowToast.shownToastCount());
		wrapper.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		wrapper.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals("이동", ShadowToast.getTextOfLatestToast());
		try {
			new TouchableWrapper(RuntimeEnvironment.getApplication());
			throw new AssertionError("no ClassCastException");
		} catch (ClassCastException e) {
			assertTrue(e.getMessage().endsWith("must implement UpdateMapAfterUserInterection"));
		}
	}

	private static MotionEvent touch(int action) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 0, 0, 0);
	}
}
