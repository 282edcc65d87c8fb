package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SharingAndBridgeTest extends KidTvTestCase {

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void shareStartsEachInstalledAppOrAsksToInstallIt() throws Exception {
		MainActivity main = main();
		ListView channels = channels(main);
		child(channels, 0, R.id.kakastory).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		View popup = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("insdgo")).getView();
		assertEquals("공유하기:핑크 동요3", ((TextView) popup.findViewById(R.id.share_title)).getText().toString());

		popup.findViewById(R.id.share_band).performClick();
		assertEquals("밴드를 먼저 설치해주세요", ShadowToast.getTextOfLatestToast());
		popup.findViewById(R.id.share_kakaotalk).performClick();
		assertEquals("카카오톡을 먼저 설치해주세요", ShadowToast.getTextOfLatestToast());
		popup.findViewById(R.id.share_kakostory).performClick();
		assertEquals("카카오스토리를 먼저 설치해주세요", ShadowToast.getTextOfLatestToast());
		popup.findViewById(R.id.share_facebook).performClick();
		assertEquals("페이스북을 먼저 설치해주세요", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		install("com.nhn.android.band");
		install("com.kakao.talk");
		install("com.kakao.story");
		install("com.facebook.katana");
		popup.findViewById(R.id.share_band).performClick();
		assertEquals("com.nhn.android.band", shadowOf(main).getNextStartedActivity().getPackage());
		popup.findViewById(R.id.share_kakaotalk).performClick();
		assertEquals("com.kakao.talk", shadowOf(main).getNextStartedActivity().getPackage());
		popup.findViewById(R.id.share_kakostory).performClick();
		assertEquals("storylink", shadowOf(main).getNextStartedActivity().getData().getScheme());
		popup.findViewById(R.id.share_facebook).performClick();
		assertEquals("com.facebook.katana", shadowOf(main).getNextStartedActivity().getPackage());
		popup.findViewById(R.id.share_more).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void itemMessageOpensTheShareDialogForTheItem() throws Exception {
		Intent intent = new Intent().putExtra("uid", "12").putExtra("title", "공룡 동요").putExtra("searchkeyword", "");
		ItemList items = Robolectric.buildActivity(ItemList.class, intent).setup().get();
		ListView list = list(items, 2);
		child(list, 0, R.id.item_cate_top_msg).performClick();
		items.getSupportFragmentManager().executePendingTransactions();
		View popup = ((DialogFragment) items.getSupportFragmentManager().findFragmentByTag("insdgo")).getView();
		assertEquals("공유하기:공룡 동요 1화", ((TextView) popup.findViewById(R.id.share_title)).getText().toString());
	}

	@Test
	public void bridgeAnswersItsButtonAndTouches() {
		brige bridge = Robolectric.buildActivity(brige.class).setup().get();
		bridge.findViewById(R.id.imgbtn_do_sth).performClick();
		assertEquals("Button Clicked!!!!", ShadowToast.getTextOfLatestToast());
		bridge.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("화면터치", ShadowToast.getTextOfLatestToast());
	}
}
