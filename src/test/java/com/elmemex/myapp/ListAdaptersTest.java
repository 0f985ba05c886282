/*
 * Robolectric tests that render the app's list adapters inside a MainActivity and check what each
 * row shows and reports. Each test builds an adapter from JSON rows parsed by Gson and hosts it in
 * a ListView or RecyclerView set as the activity's content. It then forces a fixed-size measure
 * and layout so the rows exist as children, and reads texts, tints and alignment or clicks rows.
 * Clicks that reach the network are checked through the requests recorded by the server that
 * AppHarness starts. setUp starts that server and logs in before MainActivity is built.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.Utilities.Contract;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.adapters.*;
import com.elmemex.myapp.interfaces.PromotionClickListerner;
import com.elmemex.myapp.models.BaseRefrencesModel;
import com.elmemex.myapp.models.MemberContactNumber;
import com.elmemex.myapp.models.beans.HomeItem;
import com.elmemex.myapp.models.chnronicdrugs.ChronicProfData;
import com.elmemex.myapp.models.chnronicdrugs.ChronicProvidersData;
import com.elmemex.myapp.models.responses.PromotionsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * A resource URI for a packaged drawable, used as every icon and photo so that the logo images
     * resolve from the app itself.
     */
    private static final String ICON = "android.resource://com.elmemex.myapp/" + R.drawable.ic_home_tile;
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        AppHarness.logIn();
        // setup() runs the activity through create, start and resume, which gives a live context
        // and window to host the test views.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Contract.language is static and the promotion test switches it to AR, so it is reset
        // here to keep later tests in English.
        Contract.language = "EN";
        server.stop();
    }

    @Test
    public void callButtonAsksForPermissionOrCallsAndReportsTheCall() {
        ListView rows = show(new ListView(main));
        rows.setAdapter(new MemberContactAdapter(main, R.layout.row_contacts_list, list(MemberContactNumber.class,
                "[{ID:1,CALLTYPE:1,CONTACTNO:'80012345',ICON:'" + ICON + "'},{ID:2,CALLTYPE:2,CONTACTNO:'+97143334444',ICON:'" + ICON + "'}]")));
        layout(rows);
        AppHarness.waitUntil("the icons", () -> logo(rows.getChildAt(0)) != null && logo(rows.getChildAt(1)) != null);

        // CALL_PHONE is not granted yet, so the first click only requests that permission and
        // starts no call; callStarted also drains the intents started so far.
        rows.getChildAt(0).findViewById(R.id.callImage).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(callStarted());

        // Once the permission is granted, the same click starts an ACTION_CALL with a tel: URI
        // built from the row's CONTACTNO.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rows.getChildAt(0).findViewById(R.id.callImage).performClick();
        assertEquals("tel:80012345", callStarted().getDataString());
        // Waiting for the first report before clicking the second row keeps server.calls() in row
        // order, which the loop below relies on.
        AppHarness.waitUntil("the first call report", () -> server.calls().size() == 1);
        rows.getChildAt(1).findViewById(R.id.callImage).performClick();
        Intent call = callStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+97143334444", call.getDataString());
        AppHarness.waitUntil("the second call report", () -> server.calls().size() == 2);
        // Report i belongs to row i, whose ID and CALLTYPE are both i + 1, so CALLID is expected
        // to equal the row's ID and CALLTYPE its call type.
        for (int i = 0; i < 2; i++) {
            JsonObject report = server.calls().get(i);
            assertEquals("700101", report.get("BENEFICIARYID").getAsString());
            assertEquals(i + 1, report.get("CALLID").getAsInt());
            assertEquals(i + 1, report.get("CALLTYPE").getAsInt());
        }
    }

    @Test
    public void homeTilesAreTintedByPositionAndReportTaps() {
        // Each string gives the expected colour digit for each tile position under one value of
        // the adapter's last flag. The first string runs with true and repeats 1 to 4; the second
        // runs with false, where positions 8 and 9 keep colour 8.
        for (String colours : new String[] {"1234123412", "5678567888"}) {
            ArrayList<HomeItem> items = new ArrayList<>();
            for (int i = 0; i < colours.length(); i++) {
                items.add(new HomeItem(i, "Tile " + i, R.drawable.ic_home_tile));
            }
            List<HomeItem> tapped = new ArrayList<>();
            RecyclerView tiles = recycler(new MenuItemsAdapter(main, items, tapped::add, colours.startsWith("1")));
            for (int i = 0; i < items.size(); i++) {
                // Digit d maps to the colour resource hometile<d>, so tile 2 of the first run is
                // expected to be tinted with hometile3.
                int colour = main.getResources().getIdentifier("hometile" + colours.charAt(i), "color", main.getPackageName());
                assertEquals(colours + " tile " + i, main.getColor(colour), tint(tiles.getChildAt(i)));
            }
            assertEquals("Tile 3", text(tiles.getChildAt(3), R.id.itemName));
            // Tapping a tile passes exactly that HomeItem to the listener, once.
            tiles.getChildAt(3).performClick();
            assertEquals(Arrays.asList(items.get(3)), tapped);
        }
    }

    @Test
    public void spinnerRowsShowNamesWithRowZeroDisabled() {
        // All three adapters share the row layout holding txt_country_list and treat row 0 as a
        // placeholder that cannot be selected.
        BaseAdapter[] adapters = {
                new ProfessionalSelectionAdapter(list(ChronicProfData.class, "[{DOCTORNAME:'Select'},{DOCTORNAME:'Dr Sara Ali'}]")),
                new ProviderSelectionAdapter(list(ChronicProvidersData.class, "[{PROVIDER_NAME:'Select'},{PROVIDER_NAME:'Dr Sara Ali'}]")),
                new ReimburseSelectionAdapter(list(BaseRefrencesModel.class, "[{NAME:'Select'},{NAME:'Dr Sara Ali'}]"))};
        for (BaseAdapter adapter : adapters) {
            ListView rows = show(new ListView(main));
            rows.setAdapter(adapter);
            layout(rows);
            assertEquals("Select", text(rows.getChildAt(0), R.id.txt_country_list));
            assertEquals("Dr Sara Ali", text(rows.getChildAt(1), R.id.txt_country_list));
            assertFalse(rows.getAdapter().isEnabled(0));
            assertTrue(rows.getAdapter().isEnabled(1));
        }
    }

    @Test
    public void promotionCardsShowTheOfferAndTapsReportIt() {
        // The first offer has a padded ENTITY_NAME and every shown field filled; the second omits
        // ISCHECKED and the rest, so its taps are expected to report 0.
        ArrayList<PromotionsModel> offers = list(PromotionsModel.class, "[{OFFERID:11,ISCHECKED:1,ENTITY_NAME:'  Bright Smile  ',"
                + "CATEGORY_DESC:'Dental',FACILTYADDRESS:'Al Wasl Road',VIEW_COUNT:42,ENTITY_PHOTO:'" + ICON + "',PHOTO:'" + ICON
                + "'},{OFFERID:12,ENTITY_NAME:'Clear View'}]");
        List<String> taps = new ArrayList<>();
        PromotionClickListerner listener = new PromotionClickListerner() {
            @Override
            public void onClickItem(int offerId, int isChecked) {
                taps.add(offerId + "/" + isChecked);
            }

            @Override
            public void onClickCategory(int i, int j) {
            }
        };
        RecyclerView cards = recycler(new PromotionsAdapter(offers, listener));
        View card = cards.getChildAt(0);
        // The name is expected with its surrounding spaces trimmed.
        assertEquals("Bright Smile", text(card, R.id.nameText));
        assertEquals("Dental", text(card, R.id.catText));
        assertEquals("Al Wasl Road", text(card, R.id.locationText));
        assertEquals("42", text(card, R.id.viewsText));
        // While Contract.language is EN, the name is aligned to the text start.
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, alignment(card));
        AppHarness.waitUntil("the logo", () -> logo(card) != null);
        card.performClick();
        cards.getChildAt(1).performClick();

        // After switching to AR, nulling VIEW_COUNT and rebinding row 0, the view count is
        // expected to be empty and the name end-aligned.
        Contract.language = "AR";
        offers.get(0).VIEW_COUNT = null;
        cards.getAdapter().notifyItemChanged(0);
        layout(cards);
        assertEquals("", text(cards.getChildAt(0), R.id.viewsText));
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, alignment(cards.getChildAt(0)));

        RecyclerView slider = recycler(new PromotionsSliderAdapter(offers, listener));
        slider.getChildAt(0).findViewById(R.id.imageView).performClick();
        slider.getChildAt(1).findViewById(R.id.imageView).performClick();
        // Each offer is reported as offerId/isChecked once from its card and once from its slider
        // image, in click order.
        assertEquals(Arrays.asList("11/1", "12/0", "11/1", "12/0"), taps);
    }

    private RecyclerView recycler(RecyclerView.Adapter<?> adapter) {
        RecyclerView view = show(new RecyclerView(main));
        // With no item animator, a changed item is rebound in place instead of an old view being
        // kept for an animation, so getChildAt(0) after a change and layout is the rebound row.
        view.setItemAnimator(null);
        view.setLayoutManager(new LinearLayoutManager(main));
        view.setAdapter(adapter);
        layout(view);
        return view;
    }

    private <T extends View> T show(T view) {
        // Setting the view as the activity's content attaches it to a window; each call replaces
        // the previous content.
        main.setContentView(view);
        return view;
    }

    private static int tint(View tile) {
        // Draws the tile background onto a canvas whose Robolectric legacy shadow records draw
        // calls, then reads the colour filter on the paint of the first rounded rectangle drawn.
        // This works only while that shadow is in use and the background draws a round rect whose
        // filter is a BlendModeColorFilter.
        Canvas canvas = new Canvas();
        tile.findViewById(R.id.bgRouund).draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        return ((BlendModeColorFilter) drawn.getDrawnRoundRect(0).paint.getColorFilter()).getColor();
    }

    private static Intent callStarted() {
        // Consumes started intents in order until it finds an ACTION_CALL one and discards the
        // others; it returns null once none remain, so each call sees only the intents started
        // since the previous call.
        for (Intent started; (started = AppHarness.nextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    private static int alignment(View card) {
        // getRawTextAlignment is hidden and is therefore called by reflection; it returns the
        // alignment as set, not as resolved against the layout direction.
        return ReflectionHelpers.callInstanceMethod(card.findViewById(R.id.nameText), "getRawTextAlignment");
    }

    private static Object logo(View row) {
        return ((ImageView) row.findViewById(R.id.logoImage)).getDrawable();
    }

    private static <T> ArrayList<T> list(Class<T> type, String json) {
        // Gson parses strings leniently, so the unquoted keys and single-quoted values used in
        // these tests are accepted, and fields are matched by their JSON names.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // An exact 1080 by 4000 measure and layout make the list create a child view for every row
        // that fits, so the tests can reach rows by position without waiting for a layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
