/*
 * Runs the app end to end under Robolectric against a local HTTP server. Start.launch serves the
 * news fixtures, points the API host property at them, opens MainActivity and waits for its list.
 * Each test then checks rows, channel filtering, row taps or the detail screen, with Start.await
 * pumping the main looper so background results land before the assertions.
 */
package com.example.handnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.apistore.sdk.MyApplication;
import com.baidu.apistore.server.NewsServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandNewsTest {
	@Test
	public void startListsNewsWithAndWithoutPictures() throws Exception {
		ListView newslv = Start.launch();
		assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
		assertEquals(3, newslv.getCount());
		assertEquals("新桥通车 来源于:新华网 2026-12-01 08:00,", Start.row(newslv, 0));
		ImageView image = newslv.getAdapter().getView(0, null, newslv).findViewById(R.id.item_iv);
		// The picture arrives asynchronously, so the test polls until a drawable appears instead
		// of checking right away.
		Start.await(() -> image.getDrawable() != null);
		assertEquals("地铁延时 来源于:人民网 2026-12-01 09:00,", Start.row(newslv, 1));
		assertEquals("地铁周末延时运营。", Start.text(newslv.getAdapter().getView(1, null, newslv), R.id.item_desc));
	}

	@Test
	public void tabShowsOnlyItsChannel() throws Exception {
		ListView newslv = Start.launch();
		newslv.getRootView().findViewById(R.id.text2).performClick();
		newslv.layout(0, 0, 480, 800);
		// The new count shows up only after later work on the main looper, so it is polled until
		// it reaches 1.
		Start.await(() -> newslv.getCount() == 1);
		assertEquals("球队夺冠 来源于:体育报 2026-12-02 20:00,", Start.row(newslv, 0));
	}

	@Test
	public void rowTapOpensDetailWithLink() throws Exception {
		ListView newslv = Start.launch();
		// Both of the first two rows are expected to open the same local article URL.
		for (int i = 0; i < 2; i++) {
			newslv.getAdapter().getView(i, null, newslv).performClick();
			Intent started = shadowOf((MainActivity) newslv.getContext()).getNextStartedActivity();
			assertEquals(Newsdetail.class.getName(), started.getComponent().getClassName());
			assertEquals(Start.host + "/article.html", started.getStringExtra("url"));
		}
	}

	@Test
	public void detailShowsTitleAndParagraphs() throws Exception {
		Start.launch();
		Intent intent = new Intent().putExtra("url", Start.host + "/article.html");
		Newsdetail detail = Robolectric.buildActivity(Newsdetail.class, intent).setup().get();
		Start.await(() -> !detail.dialog.isShowing());
		// A detail screen started with no url extra only has to close its dialog; nothing about
		// its contents is asserted.
		Newsdetail missing = Robolectric.buildActivity(Newsdetail.class, new Intent()).setup().get();
		Start.await(() -> !missing.dialog.isShowing());
		View root = detail.getWindow().getDecorView();
		assertEquals("新桥通车 新桥今日通车。 全长八百米。", Start.text(root, R.id.titletv) + " " + Start.text(root, R.id.detailtv));
	}

	// The start (README): prints the running app's list.
	@RunWith(RobolectricTestRunner.class)
	public static class Start {
		static String host;

		static ListView launch() throws Exception {
			// host is static, so the server starts once per test JVM and later launches reuse it.
			// The property must be set before MainActivity runs so ApiStoreSDK sends requests to
			// this server instead of apis.baidu.com.
			if (host == null) {
				host = NewsServer.start("stubs/news");
				System.setProperty("apistore.host", host);
			}
			ListView newslv = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.newlv);
			await(() -> newslv.getAdapter() != null);
			for (int i = 0; i < newslv.getCount(); i++) {
				System.out.println(row(newslv, i));
			}
			return newslv;
		}

		static void await(Callable<Boolean> done) throws Exception {
			// Polls at most 500 times with a 10 ms sleep, about five seconds. Each round idles the
			// main looper so posted results such as AsyncTask callbacks run. The final assertTrue
			// fails the test if the condition never became true.
			for (int i = 0; i < 500 && !done.call(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(done.call());
		}

		static String text(View row, int id) {
			return ((TextView) row.findViewById(id)).getText().toString();
		}

		static String row(ListView newslv, int i) {
			// A null convertView makes the adapter build a new row view on each call.
			View row = newslv.getAdapter().getView(i, null, newslv);
			return text(row, R.id.item_title) + " " + text(row, R.id.item_type) + " " + text(row, R.id.item_time);
		}

		@Test
		public void start() throws Exception {
			launch();
		}
	}
}
