/*
 * Tests for the Bola Money wallet, the job profile screen and the user's business pages, each
 * reached from the home menu or a shared link. Rows are seeded straight into BolaServer tables
 * (moneylog, job, account), then a refresh is forced by calling the SwipeRefreshLayout listener,
 * and the shown texts, dialogs, toasts and stored rows are compared with expected values. Forms
 * are filled through the AccountTest helpers type, waitDialog and waitMessage, and spinners
 * through choose, which first waits for their items to load. Screens opened from a shared link go
 * through StartTest.launch and find.
 */
package com.branotor.bola;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.branotor.bola.AccountTest.*;
import static com.branotor.bola.PostingTest.lang;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.BolaServer.*;

/** Bola Money, the job profile, business pages. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends App {
    static String text(android.app.Activity a, int id) {
        // String.valueOf turns a null text into "null" instead of throwing, so the comparison
        // simply fails.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static void waitText(android.app.Activity a, int id, String text) throws Exception {
        // The wait result is ignored; the assertEquals after it gives the readable failure.
        App.waitFor(() -> text.equals(text(a, id)));
        assertEquals(text, text(a, id));
    }

    static void pull(SwipeRefreshLayout s) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(s, "mListener")).onRefresh();
    }

    static void toast(String key) throws Exception {
        assertTrue(key, waitToast(lang(key)));
        // Resetting toasts keeps a later check for the same text from matching this old toast.
        ShadowToast.reset();
    }

    /** A new user with money-log rows (pairs of amount, type) before opening Bola Money from the menu. */
    static BolaMoney money(String mobile, String... rows) throws Exception {
        homenew hn = PostingTest.feed(mobile, "Kiran");
        // rows come in amount and type pairs, each logged as from the user themself with no
        // description or post; an odd count throws. They are written before the screen opens so
        // its first load sees them.
        for (int i = 0; i < rows.length; i += 2) log(id(mobile), rows[i], rows[i + 1], "", id(mobile), "");
        menu(hn).findViewById(R.id.menubolamoney).performClick();
        return App.waitNext();
    }

    static void log(String me, String amount, String type, String desc, String from, String post) {
        add("moneylog", "usercode", me, "amount", amount, "trsntype", type, "trsndesc", desc, "time", "2026-01-01 10:00:00", "fromcode", from, "postid", post);
    }

    /** The screen a shared link of the kind t opens. */
    static <T extends android.app.Activity> T open(String t, Class<T> cls) throws Exception {
        // Builds a view intent for a shared link whose t parameter is the given kind, lets the app
        // route it, and opens the screen of class cls that it starts.
        return App.open(StartTest.find(StartTest.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.sharelink.example/link/index.php?i=1&t=" + t))), cls));
    }

    @Test
    public void walletShowsBalanceAndBolaFeedAndPullRefreshes() throws Exception {
        BolaMoney m = money("9300000001", "600", "add", "20", "used");
        // 600 added and 20 used give a balance of 580.
        waitText(m, R.id.totalamounttextview, "\u20B9 580 /-");
        assertTrue(App.waitFor(() -> m.dgnotifynotxt.getVisibility() == View.VISIBLE));
        assertEquals("\u20B9 0 /-", text(m, R.id.redemmoneyreqmoneywin));
        // The redeemable amount is the balance less 100: 580 gives 480 here, 1180 gives 1080
        // below.
        assertEquals("\u20B9 480 /-", text(m, R.id.redemmoneyreqmoney));
        assertEquals(View.VISIBLE, m.bankinfoconstratint.getVisibility());

        // A Business post by account 7065, the same code that pays receipts and receives redeem
        // requests in these tests.
        PostsTest.post("7065", "Earn with Bola", "postusrtype", "Business");
        log(id("9300000001"), "600", "receive", "svagive", "7065", "");
        pull(m.swipeprofilepost);
        PostsTest.find(m, null, "Earn with Bola");
        waitText(m, R.id.totalamounttextview, "\u20B9 1180 /-");
        // Only the receipt from 7065 counts as won money, so the won total goes from 0 to 600.
        assertEquals("\u20B9 600 /-", text(m, R.id.redemmoneyreqmoneywin));
        assertEquals("\u20B9 1080 /-", text(m, R.id.redemmoneyreqmoney));
        // Once the Bola feed has its post, dgnotifynotxt is hidden again.
        assertEquals(View.GONE, m.dgnotifynotxt.getVisibility());
    }

    @Test
    public void payoutMethodIsCheckedSavedAndChangedFromSharedLink() throws Exception {
        App.signUp("9300000002", "Leela");
        BolaMoney m = open("mo", BolaMoney.class);
        Dialog d = waitDialog(R.id.butaddpayment);
        d.findViewById(R.id.butaddpayment).performClick();
        // An empty form asks first for a payout method.
        toast("selectpaymethod");
        d.findViewById(R.id.radiobank).performClick();
        type(d, R.id.bankifsccode1, "SBIN0001");
        d.findViewById(R.id.butaddpayment).performClick();
        // With the bank chosen and only an IFSC code, the form asks next for the account number.
        toast("enterbankaccountno");
        type(d, R.id.bankaccountno1, "12345");
        type(d, R.id.bankusername1, "Leela K");
        d.findViewById(R.id.butaddpayment).performClick();
        // The saved bank details show as name, IFSC code and account number joined by " / ", and
        // the dialog closes.
        waitText(m, R.id.bankdetailtextview, "Bank : Leela K / SBIN0001 / 12345");
        assertFalse(d.isShowing());

        m.editbankdetail.performClick();
        Dialog e = waitDialog(R.id.butaddpayment);
        // The edit dialog opens filled with the saved bank details.
        assertEquals("12345", ((TextView) e.findViewById(R.id.bankaccountno1)).getText().toString());
        e.findViewById(R.id.radiopaytm).performClick();
        type(e, R.id.paytmnumber1, "9300000002");
        e.findViewById(R.id.butaddpayment).performClick();
        waitText(m, R.id.bankdetailtextview, "Paytm : 9300000002");
        Map<String, String> p = one("payout", "usercode", id("9300000002"));
        // Switching to Paytm sets ispaytm to 1 and isbank to 0 on the payout row.
        assertEquals("1/0", p.get("ispaytm") + "/" + p.get("isbank"));
    }

    @Test
    public void redeemIsAskedOfBolaMoneyPageOnlyAboveTheLimits() throws Exception {
        BolaMoney m = money("9300000003", "120", "add");
        waitText(m, R.id.totalamounttextview, "\u20B9 120 /-");
        m.reedemmoney.performClick();
        // At 120 the request is refused with a message quoting both limits, 100.0 and 50.0.
        assertEquals(lang("redeemmoney") + "100.0" + lang("redeemmoney1") + "50.0", waitMessage());

        log(id("9300000003"), "280", "receive", "svagive", "7065", "");
        pull(m.swipeprofilepost);
        // 120 plus 280 received gives 400.
        waitText(m, R.id.totalamounttextview, "\u20B9 400 /-");
        m.reedemmoney.performClick();
        toast("bolaredem");
        Map<String, String> msg = one("message", "fromcode", id("9300000003"), "tocode", "7065");
        // The request goes as a message to 7065 naming the balance 400 and the redeemable 300;
        // (?s) lets the dots span the line break.
        assertTrue(msg.get("msgtext"), msg.get("msgtext").matches("(?s).* : \u20B9 400 /-\n.* : \u20B9 300 /- "));
    }

    @Test
    public void historyPagesTheLogAndLinksThePublishedPost() throws Exception {
        BolaMoney m = money("9300000004");
        String me = id("9300000004"), post = PostsTest.post(me, "Sale today", "privacyid", "3").get("id");
        log(me, "10", "used", "publish", me, post);
        // One publish entry plus eleven receipts gives 12 log rows.
        for (int i = 0; i < 11; i++) log(me, "5", "receive", "svagive", "7065", "");
        m.findViewById(R.id.viewbolamoneylog).performClick();
        RecyclerView list = waitDialog(R.id.recyclerViewcmt).findViewById(R.id.recyclerViewcmt);
        // The history's first page holds 10 rows.
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals("Bola Money\n\u20B9 5/- Received from Bola", ((TextView) row(list, 0).findViewById(R.id.notifytexttype)).getText().toString());
        App.waitFor(() -> {
            // Exact measure specs give the list a real size, so scrolling reaches its end and
            // loads the last 2 rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == 12;
        });
        TextView last = row(list, 11).findViewById(R.id.notifytexttype);
        // The publish entry names the user, the amount, its use and a link to the post.
        assertEquals("Kiran\n\u20B9 10/- Used for Publish Post\nPost https://www.socialapp.example/link/index.php?i=" + post + "&t=po",
                last.getText().toString());
        PostsTest.tapLink(last, "t=po");
        // Tapping that link opens PostView for the published post.
        assertEquals(post, StartTest.find(StartTest.started(), PostView.class).getStringExtra("postid"));
    }

    @Test
    public void jobPageShowsProfileStatusJobFeedAndVerifyButton() throws Exception {
        // A post in category 49 by another user makes up the job feed.
        PostsTest.post(PostsTest.user("9300000015", "Hari"), "Drivers wanted", "horiid", "49");
        homenew hn = PostingTest.feed("9300000005", "Uma");
        ((android.support.design.widget.TabLayout) hn.findViewById(R.id.hometab)).getTabAt(4).select();
        View[] menu = new View[1];
        App.waitFor(() -> {
            for (android.support.v4.app.Fragment f : hn.getSupportFragmentManager().getFragments())
                if (f instanceof com.branotor.bola.myadapter.AdapterHomeFeed && f.getView() != null && "menu".equals(((com.branotor.bola.myadapter.AdapterHomeFeed) f).horiId)) menu[0] = f.getView();
            return menu[0] != null;
        });
        menu[0].findViewById(R.id.menubolajob).performClick();
        BolaJob j = App.waitNext();
        PostsTest.find(j, null, "Drivers wanted");
        // With no job row the status shows menubolajobyes; after a job row and a refresh it shows
        // menubolajobno.
        waitText(j, R.id.bankdetailtextview, lang("menubolajobyes"));
        add("job", "usercode", id("9300000005"), "usertype", "User");
        pull(j.swipeprofilepost);
        waitText(j, R.id.bankdetailtextview, lang("menubolajobno"));
        j.findViewById(R.id.verifyaccount).performClick();
        Intent p = StartTest.find(StartTest.started(), profile.class);
        // The verify button opens the user's own profile with the verification view requested.
        assertEquals("myprofile/" + id("9300000005") + "/yes", p.getStringExtra("calltypedt") + "/" + p.getStringExtra("profileusrcode") + "/" + p.getStringExtra("isverifiedshow"));
    }

    static EditText field(Dialog d, int id) {
        return d.findViewById(id);
    }

    static void choose(Dialog d, int id, String item) throws Exception {
        com.jaredrummler.materialspinner.MaterialSpinner s = d.findViewById(id);
        // Spinner items load from the server, so this waits until the item is listed before
        // choosing it.
        assertTrue(item, App.waitFor(() -> s.getItems() != null && s.getItems().contains(item)));
        PostingTest.choose(s, item);
    }

    @Test
    public void jobFormChecksCopiesAddressSavesPlaceAndResumeThenPrefills() throws Exception {
        App.signUp("9300000006", "Ravi");
        BolaJob j = open("jo", BolaJob.class);
        Dialog d = waitDialog(R.id.regusraddbut);
        type(d, R.id.regusrname1, "Ravi");
        d.findViewById(R.id.regusraddbut).performClick();
        // With only the name filled, the form asks next for the father's name.
        toast("regusrnamefather1");
        type(d, R.id.regusrnamefather1, "Shankar");
        type(d, R.id.regusrnamemother1, "Sita");
        type(d, R.id.regusrnamesirname1, "Patil");
        type(d, R.id.regusrcnt1, "9300000006");
        d.findViewById(R.id.getdobpicker).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 4 is May and the field reads 12/5/1995.
        dp.updateDate(1995, 4, 12);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(App.waitFor(() -> "12/5/1995".equals(field(d, R.id.regdobtxt1).getText().toString())));
        type(d, R.id.regusrperaddress1, "Main road");
        // While the box is checked, the current address follows each change of the permanent one.
        d.findViewById(R.id.checkpercuraddr).performClick();
        type(d, R.id.regusrperaddress1, "Main road 2");
        assertEquals("Main road 2", field(d, R.id.regusrcuraddress1).getText().toString());
        // Unchecking stops the copy, so "Farm house" stays out of the current address.
        d.findViewById(R.id.checkpercuraddr).performClick();
        type(d, R.id.regusrperaddress1, "Farm house");
        assertEquals("Main road 2", field(d, R.id.regusrcuraddress1).getText().toString());
        d.findViewById(R.id.isssc).performClick();
        type(d, R.id.sscschool1, "City School");
        choose(d, R.id.regusrdistrict, "Nanded");
        choose(d, R.id.regusrtaluka, "Ardhapur");
        choose(d, R.id.regusrvillage, "Malegaon");
        java.io.File cv = new java.io.File(j.getFilesDir(), "cv.pdf");
        java.nio.file.Files.write(cv.toPath(), "%PDF-1.4".getBytes());
        d.findViewById(R.id.resumesel).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(j).getNextStartedActivityForResult();
        Intent in = new Intent(asked.intent).setData(Uri.fromFile(cv));
        // The file picker is built with the chosen PDF's URI and its result handed back to the job
        // screen, which then shows the file name.
        android.app.Activity picker = Robolectric.buildActivity(dk.nodes.filepicker.FilePickerActivity.class, in).setup().get();
        shadowOf(j).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("cv.pdf", ((TextView) d.findViewById(R.id.resumetxtstr)).getText().toString());
        d.findViewById(R.id.regusraddbut).performClick();
        waitText(j, R.id.bankdetailtextview, lang("menubolajobno"));
        assertFalse(d.isShowing());
        Map<String, String> row = one("job", "usercode", id("9300000006"));
        // The row keeps the last permanent address, the last copied current address, 1 for the
        // checked school box and the three chosen places.
        assertEquals("Farm house/Main road 2/1/Nanded/Ardhapur/Malegaon", row.get("regusrperaddress1str") + "/" + row.get("regusrcuraddress1str")
                + "/" + row.get("issscstr") + "/" + row.get("district") + "/" + row.get("taluka") + "/" + row.get("village"));
        // The stored resume URL's last path segment is the served file name; its bytes equal the
        // written PDF text.
        assertEquals("%PDF-1.4", new String(PostingTest.served("jobdoc", row.get("resumeurl").replaceAll(".*/", ""))));

        j.editbankdetail.performClick();
        Dialog e = waitDialog(R.id.regusraddbut);
        // Reopening fills the form from the saved row; the village spinner is filled last, so this
        // waits for it.
        assertTrue(App.waitFor(() -> "Malegaon".equals(((TextView) e.findViewById(R.id.regusrvillage)).getText().toString())));
        assertEquals("City School/true/Sita/12/5/1995", field(e, R.id.sscschool1).getText() + "/" + ((CheckBox) e.findViewById(R.id.isssc)).isChecked()
                + "/" + field(e, R.id.regusrnamemother1).getText() + "/" + field(e, R.id.regdobtxt1).getText());
        // An attached resume shows as the isdocattach text instead of its file name.
        assertEquals(lang("isdocattach"), ((TextView) e.findViewById(R.id.resumetxtstr)).getText().toString());
    }

    static usr_business_list pages(String mobile) throws Exception {
        homenew hn = PostingTest.feed(mobile, "Asha");
        menu(hn).findViewById(R.id.menubusiness).performClick();
        return App.waitNext();
    }

    @Test
    public void myPagesArePagedAndOnlyAVerifiedOneOpens() throws Exception {
        usr_business_list l = pages("9300000007");
        // With no pages the list shows its lbl176 text.
        waitText(l, R.id.usrbsnlstttext, lang("lbl176"));
        String me = id("9300000007");
        // Eleven pages owned by the user, only the one at index 9 verified.
        for (int i = 0; i < 11; i++) add("account", "type", "Business", "name", "Shop " + i, "owner", me, "verified", i == 9 ? "yes" : "");
        pull(l.findViewById(R.id.swipeusrbsnlst));
        RecyclerView list = l.findViewById(R.id.recyclerViewusrbsnlist);
        assertTrue(App.waitFor(() -> {
            // Each round scrolls down to load the next page, until all 11 are listed.
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == 11;
        }));
        assertEquals(View.GONE, l.findViewById(R.id.usrbsnlstttext).getVisibility());
        row(list, 10).findViewById(R.id.card_view_usrbsnlst).performClick();
        // An unverified page does not open; it shows the lbl35 message instead.
        assertEquals(lang("lbl35"), waitMessage());
        row(list, 9).findViewById(R.id.card_view_usrbsnlst).performClick();
        Intent p = StartTest.find(StartTest.started(), profile.class);
        String shop = one("account", "name", "Shop 9").get("id");
        assertEquals("userpage/Shop 9/Business/" + shop, p.getStringExtra("calltypedt") + "/"
                + p.getStringExtra("actprousername") + "/" + p.getStringExtra("profileusrtype") + "/" + p.getStringExtra("profileusrid"));
        save("profilepic", shop + "6187ad6f4aab5_sm.jpg", new byte[]{7}); // the page's picture, as Change_Pro_Pic stores it
        // Serving the saved bytes for the row's getbsnidmd value shows that value is the stored
        // picture's file name.
        assertArrayEquals(new byte[]{7}, PostingTest.served("profilepic", l.usrbsnlstList.get(9).getbsnidmd()));
    }

    @Test
    public void newPageNeedsServiceAndNameAndAFreeName() throws Exception {
        // An existing page whose name the new one will clash with.
        add("account", "type", "Business", "name", "Ravi Store", "owner", "0");
        usr_business_list l = pages("9300000008");
        l.findViewById(R.id.butaddnewbsn).performClick();
        Dialog d = waitDialog(R.id.regbsnaddbut);
        d.findViewById(R.id.regbsnaddbut).performClick();
        // An empty form asks first for the service (lbl177).
        toast("lbl177");
        choose(d, R.id.regbsnmaincat, "Shops");
        choose(d, R.id.regbsnsubcat, "Grocery");
        android.app.AlertDialog[] picked = new android.app.AlertDialog[1];
        // The service list loads from the server after the sub-category is chosen, so the picker
        // is opened and closed until it has items.
        assertTrue(App.waitFor(() -> {
            d.findViewById(R.id.regbsnservice).performClick();
            picked[0] = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            picked[0].dismiss();
            return picked[0].getListView().getCount() > 0;
        }));
        d.findViewById(R.id.regbsnservice).performClick();
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vegetables", pick.getListView().getAdapter().getItem(0));
        // Picks the second service, the one after "Vegetables".
        pick.getListView().performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> !pick.isShowing());
        d.findViewById(R.id.regbsnaddbut).performClick();
        // With a service picked but no name, the form asks for the name (lbl178).
        toast("lbl178");
        type(d, R.id.regbsnname1, "ravi store");
        type(d, R.id.regbsndesc1, "Fresh milk daily");
        d.findViewById(R.id.regbsnaddbut).performClick();
        // "ravi store" differs from the seeded "Ravi Store" only in letter case and is still
        // refused with lbl174, while "Ravi Dairy" then passes.
        assertEquals(lang("lbl174"), waitMessage());
        type(d, R.id.regbsnname1, "Ravi Dairy");
        d.findViewById(R.id.regbsnaddbut).performClick();
        toast("lbl172");
        PostsTest.find(l, null, "Ravi Dairy");
        Map<String, String> page = one("account", "name", "Ravi Dairy");
        // The new page is owned by the user, keeps the description as its about text and stores
        // the picked service as id 6.
        assertEquals(id("9300000008") + "/Fresh milk daily/6", page.get("owner") + "/" + page.get("about") + "/"
                + one("pageservicesel", "usercode", page.get("id")).get("serviceid"));
    }
}
