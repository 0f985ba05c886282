/*
 * Tests the latest-news offers list and the offer details screen against the local server.
 * openList() taps the first home tile, waits for the offers list and lays it out. tap() sends a
 * real touch to a row and returns the intent started for LatestNews_Activity. showDetails() waits
 * until the title and the image pager are filled. marks() counts MarkOfferAsChecked requests in
 * the server log to show that opening an unread offer sends exactly one mark.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmemex.myapp.activities.LatestNews_Activity;
import com.elmemex.myapp.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        AppHarness.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unreadOfferOpensDetailsAndIsMarkedRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openList(main);
        // Two offers are listed, and the first one starts out unread.
        assertEquals(2, list.getChildCount());
        assertEquals("20% off dental cleaning", text(list.getChildAt(0), R.id.tv_news_subject));
        assertEquals("Free eye test", text(list.getChildAt(1), R.id.tv_news_subject));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_news_unread).getVisibility());

        // Tapping the unread first offer sends OFFERID 11, ISCHECKED 0 and itemId 1.
        Intent open = tap(list, 0);
        assertEquals(LatestNews_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(11, open.getIntExtra("OFFERID", -1));
        assertEquals(0, open.getIntExtra("ISCHECKED", -1));
        assertEquals(1, open.getIntExtra("itemId", -1));

        // The count is taken before any details open, so the later wait needs a new mark request.
        int marks = marks();
        // Shows the details of offer 12 inside main; executePendingTransactions commits the change
        // at once so findViewById can see it.
        main.changeFragment111(false, MainActivity.SCREEN_NEWS_DETAILS, 12, 1);
        main.getSupportFragmentManager().executePendingTransactions();
        View details = showDetails(main);
        assertEquals("Free eye test", text(details, R.id.tvdetailsLNTitle));
        assertEquals(1, ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount());
        // An offer with one image gets one dot, and that dot is selected.
        assertDots(details, 0, 1);

        details = showDetails(Robolectric.buildActivity(LatestNews_Activity.class, open).setup().get());
        assertEquals("20% off dental cleaning", text(details, R.id.tvdetailsLNTitle));
        assertEquals("Valid until 30 June 2025", text(details, R.id.tv_date));
        assertEquals("Book a cleaning and polish at a partner clinic.", text(details, R.id.tvdetailsLN));
        ViewPager pager = details.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertDots(details, 0, 3);
        // Moving the pager to page 2 moves the selected dot with it.
        pager.setCurrentItem(2);
        assertDots(details, 2, 3);
        // Opening the unread offer's details sends the mark asynchronously, so the test waits for
        // the new request.
        AppHarness.waitUntil("the mark", () -> marks() > marks);

        // Reopening the list must add no further mark. The mark's query has OFFERID=11 followed by
        // more parameters, and only the first row loses its unread marker.
        list = openList(main);
        assertEquals(marks + 1, marks());
        assertTrue(server.last("MarkOfferAsChecked").path.contains("OFFERID=11&"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_news_unread).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_news_unread).getVisibility());
        // A read offer sends ISCHECKED 1 and no itemId at all.
        Intent again = tap(list, 0);
        assertEquals(1, again.getIntExtra("ISCHECKED", -1));
        assertFalse(again.hasExtra("itemId"));
    }

    private RecyclerView openList(MainActivity main) {
        RecyclerView tiles = main.findViewById(R.id.menuList);
        layout(tiles);
        tiles.getChildAt(0).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView[] list = new RecyclerView[1];
        AppHarness.waitUntil("the offers", () -> {
            list[0] = main.findViewById(R.id.lnRecyclerview);
            return list[0] != null && list[0].getAdapter() != null;
        });
        layout(list[0]);
        return list[0];
    }

    private View showDetails(Activity activity) {
        AppHarness.waitUntil("the offer details", () -> {
            TextView title = activity.findViewById(R.id.tvdetailsLNTitle);
            return title != null && title.length() > 0
                    && ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter() != null;
        });
        return activity.findViewById(R.id.fragment_container);
    }

    /**
     * Dispatches a down and an up event 50 ms apart at the row's centre through the list, so the
     * tap passes through the list's own touch handling as a finger would.
     */
    private static Intent tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return AppHarness.awaitStarted(LatestNews_Activity.class);
    }

    private static void assertDots(View details, int selected, int count) {
        ViewGroup dots = details.findViewById(R.id.pager_dots);
        assertEquals(count, dots.getChildCount());
        for (int i = 0; i < count; i++) {
            // Dots are compared by the resource they were created from: selectable for the current
            // page, unselectable for the rest.
            int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals("dot " + i, i == selected ? R.drawable.selectable : R.drawable.unselectable, res);
        }
    }

    private int marks() {
        return (int) server.requests().stream().filter(r -> r.path.contains("MarkOfferAsChecked")).count();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the view a full-screen size, so the list creates views for
        // its visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
