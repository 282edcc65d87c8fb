/*
 * Tests the item screens end to end against the server's fixed data. The cases cover channel rows
 * on MainActivity opening ItemList or an outside url, and play buttons starting ItemPlay or the
 * YouTube player directly. They also cover the shared basket list and its Allplay view, history
 * kept in the database across screens, and NoticeList's links and error toast. Basket state is
 * checked through the static DeveloperKey.ArrDamgi_Uid, which all these screens share.
 */
package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ItemsTest extends KidTvTestCase {

	/**
	 * Reads the text of the view with the given id inside one row.
	 */
	private static String text(ListView list, int row, int id) {
		return ((TextView) child(list, row, id)).getText().toString();
	}

	/** ItemList of channel 11 (핑크 동요), opened by tapping its row on the main screen. */
	private static ItemList itemList() throws Exception {
		MainActivity main = main();
		// Row 0's golay button opens channel 11's ItemList; follow then builds that screen from
		// the recorded intent.
		child(channels(main), 0, R.id.golay).performClick();
		return follow(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void channelRowOpensItsItemsOrItsOwnUrl() throws Exception {
		MainActivity main = main();
		ListView channels = channels(main);
		// Tapping row 0's thumbnail also opens ItemList, with uid 11 and the row's title.
		child(channels, 0, R.id.file_01).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ItemList.class.getName(), intent.getComponent().getClassName());
		assertEquals("11", intent.getStringExtra("uid"));
		assertEquals("핑크 동요3", intent.getStringExtra("title"));
		// Row 14's golay opens a view intent for an outside url instead of ItemList.
		child(channels, 14, R.id.golay).performClick();
		assertEquals(Uri.parse("http://kidshare.example/channel"), shadowOf(main).getNextStartedActivity().getData());

		ItemList items = follow(intent);
		// Channel 11 has three items.
		ListView list = list(items, 3);
		assertEquals("핑크 동요3", items.getTitle().toString());
		assertEquals("핑크 동요 1화", text(list, 0, R.id.item_subject));
		// item_time is shown as the server sent it.
		assertEquals("01:58", text(list, 0, R.id.item_time));
		assertEquals("노래해요", text(list, 0, R.id.item_cate_top_msg));
	}

	@Test
	public void playStartsThePlayerForTheItemsVideo() throws Exception {
		ItemList items = itemList();
		ListView list = list(items, 3);
		// Row 1's play button goes through ItemPlay, which hands the url to the YouTube player as
		// the video id and finishes.
		child(list, 1, R.id.item_play).performClick();
		Intent play = shadowOf(items).getNextStartedActivity();
		assertEquals("JpcfDCerfMD", play.getStringExtra("url"));
		ItemPlay itemPlay = follow(play);
		Intent player = shadowOf(itemPlay).getNextStartedActivity();
		// The video id becomes a watch url; ItemPlay passes false for lightbox mode, so the player
		// opens full screen.
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=JpcfDCerfMD"), player.getData());
		assertFalse(player.getBooleanExtra("lightbox_mode", true));
		assertTrue(itemPlay.isFinishing());

		// The small-window button starts the player directly from ItemList, with lightbox mode on.
		child(list, 0, R.id.smallplaywindow).performClick();
		player = shadowOf(items).getNextStartedActivity();
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=wjBTde6LgzP"), player.getData());
		assertTrue(player.getBooleanExtra("lightbox_mode", false));
	}

	@Test
	public void damgiAddsAndRemovesItemsAndOpensTheBasket() throws Exception {
		MainActivity main = main();
		// With an empty basket, tapping the basket list only toasts and starts nothing.
		main.getSupportActionBar().getCustomView().findViewById(R.id.damgilist).performClick();
		assertEquals("담기목록이 없습니다", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		ItemList items = itemList();
		ListView list = list(items, 3);
		// A uid not in the basket shows the damgi icon; once it is added, the icon is damgi_on.
		assertEquals(R.drawable.damgi, shown(child(list, 0, R.id.damgi)));
		child(list, 0, R.id.damgi).performClick();
		child(list, 2, R.id.damgi).performClick();
		// The list keeps the order of adding: row 0's uid 101, then row 2's uid 103.
		assertEquals(Arrays.asList("101", "103"), DeveloperKey.ArrDamgi_Uid);
		assertEquals(R.drawable.damgi_on, shown(child(list, 0, R.id.damgi)));
		// A second tap on row 2 removes 103, leaving ["101"].
		child(list, 2, R.id.damgi).performClick();
		assertEquals(Arrays.asList("101"), DeveloperKey.ArrDamgi_Uid);
		// Row 1 adds 102, so the basket is ["101","102"], which the new main screen counts as 2.
		child(list, 1, R.id.damgi).performClick();

		MainActivity back = main();
		TextView count = (TextView) back.getSupportActionBar().getCustomView().findViewById(R.id.damgi_count);
		assertEquals("2", count.getText().toString());
		back.getSupportActionBar().getCustomView().findViewById(R.id.icon_number_round).performClick();
		Intent basket = shadowOf(back).getNextStartedActivity();
		assertEquals("damgi", basket.getStringExtra("toption"));
		// The basket's title includes its count, here 2.
		assertEquals("담기리스트(2)", basket.getStringExtra("title"));
		Allplay allplay = follow(basket);
		ListView damgi = list(allplay, 2);
		// In basket mode each row shows the damgi_ma icon.
		assertEquals(R.drawable.damgi_ma, shown(child(damgi, 0, R.id.allplay_damgi)));
		// Allplay in damgi mode removes 101 from the basket and drops its row, going from 2 rows
		// to 1 and leaving ["102"].
		child(damgi, 0, R.id.allplay_damgi).performClick();
		assertEquals(1, damgi.getAdapter().getCount());
		assertEquals(Arrays.asList("102"), DeveloperKey.ArrDamgi_Uid);
	}

	@Test
	public void historyIsKeptInTheDatabaseAndShownOnEveryScreen() throws Exception {
		ItemList items = itemList();
		ListView list = list(items, 3);
		// No item of channel 11 is in the history at first.
		assertEquals(R.drawable.saveicon_off, shown(child(list, 0, R.id.history_item)));
		child(list, 0, R.id.history_item).performClick();
		assertEquals(R.drawable.saveicon_on, shown(child(list, 0, R.id.history_item)));
		assertEquals(R.drawable.saveicon_off, shown(child(list, 1, R.id.history_item)));
		// The database is closed again after the toggle, so no connection is left open between
		// taps.
		assertFalse(((ItemAdapter_item) list.getAdapter()).db.isOpen());

		// Allplay is built directly for channel 11 in allplay mode, so it lists the same items.
		Intent intent = new Intent().putExtra("uid", "11").putExtra("title", "핑크 동요").putExtra("toption", "allplay");
		Allplay allplay = Robolectric.buildActivity(Allplay.class, intent).setup().get();
		ListView all = list(allplay, 3);
		// On this new screen row 0 shows history on, because the record lives in the database, not
		// in the first screen's memory.
		assertEquals(R.drawable.saveicon_on, shown(child(all, 0, R.id.allplay_history)));
		assertFalse(((ItemAdapter_item_allplay) all.getAdapter()).db.isOpen());
		child(all, 0, R.id.allplay_history).performClick();
		assertEquals(R.drawable.saveicon_off, shown(child(all, 0, R.id.allplay_history)));
		// After the toggle on Allplay, ItemList's row 0 built again shows off too, since both
		// screens read the same table.
		assertEquals(R.drawable.saveicon_off, shown(child(list, 0, R.id.history_item)));
	}

	@Test
	public void playAllListsTheChannelsItemsAndPlaysATappedOne() throws Exception {
		MainActivity main = main();
		// Row 1's saveitem button opens Allplay in allplay mode for channel 12.
		child(channels(main), 1, R.id.saveitem).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("allplay", intent.getStringExtra("toption"));
		assertEquals("12", intent.getStringExtra("uid"));
		Allplay allplay = follow(intent);
		ListView list = list(allplay, 2);
		// An item not in the basket shows the damgi icon in Allplay as well.
		assertEquals(R.drawable.damgi, shown(child(list, 0, R.id.allplay_damgi)));
		assertEquals("공룡 동요 2화", text(list, 1, R.id.item_subject));
		// A click on the row's layout runs onButton1Click, which starts ItemPlay with the item's
		// url.
		child(list, 1, R.id.RelativeLayoutclick).performClick();
		Intent play = shadowOf(allplay).getNextStartedActivity();
		assertEquals(ItemPlay.class.getName(), play.getComponent().getClassName());
		assertEquals("PNSnzgMXeNd", play.getStringExtra("url"));
	}

	@Test
	public void noticeListShowsTheNoticesAndFollowsTheirLinks() throws Exception {
		MainActivity main = main();
		main.getSupportActionBar().getCustomView().findViewById(R.id.gongyu).performClick();
		NoticeList notices = follow(shadowOf(main).getNextStartedActivity());
		ListView list = list(notices, 3);
		// The server has three notices.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("서비스 점검 안내", text(list, 2, R.id.notice_subject));
		assertEquals("2026-11-20", text(list, 2, R.id.notice_wdate));
		// Notice 0 has an in_url, so it opens ItemList for channel 11.
		child(list, 0, R.id.notice_subject).performClick();
		Intent itemList = shadowOf(notices).getNextStartedActivity();
		assertEquals(ItemList.class.getName(), itemList.getComponent().getClassName());
		assertEquals("11", itemList.getStringExtra("uid"));
		// Notice 1 has an out_url, opened as a view intent.
		child(list, 1, R.id.notice_subject).performClick();
		assertEquals(Uri.parse("http://kidshare.example/event"), shadowOf(notices).getNextStartedActivity().getData());
		child(list, 2, R.id.notice_subject).performClick();
		// Notice 2 has neither link, so nothing starts.
		assertNull(shadowOf(notices).getNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsTheErrorToastOnTheNewScreens() throws Exception {
		// Nothing listens on port 1, so NoticeList's request fails.
		DeveloperKey.Server = "http://127.0.0.1:1";
		Intent intent = new Intent().putExtra("uid", "230").putExtra("title", "알림").putExtra("searchkeyword", "");
		NoticeList notices = Robolectric.buildActivity(NoticeList.class, intent).setup().get();
		waitUntil(() -> "일시적인 오류 입니다. 다시 시도 해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
		// A failed request adds no rows.
		assertEquals(0, list(notices, 0).getAdapter().getCount());
	}
}
