package com.branotor.bola;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.branotor.bola.AccountTest.*;
import static com.branotor.bola.PostingTest.lang;
import static org.junit.Assert.*;
import static server.BolaServer.*;

/** Issue 13: Bola Money, the job profile, business pages. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends App {
    static String text(android.app.Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static void waitText(android.app.Activity a, int id, String text) throws Exception {
        App.waitFor(() -> text.equals(text(a, id)));
        assertEquals(text, text(a, id));
    }

    static void pull(SwipeRefreshLayout s) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(s, "mListener")).onRefresh();
    }

    static void toast(String key) throws Exception {
        assertTrue(key, waitToast(lang(key)));
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** A new user with the Bola Money set up before opening it from the menu. */
    static BolaMoney money(String mobile, String income, String expense) throws Exception {
        homenew hn = PostingTest.feed(mobile, "Kiran");
        add("balance", "usercode", id(mobile), "income", income, "expense", expense);
        menu(hn).findViewById(R.id.menubolamoney).performClick();
        return App.waitNext();
    }

    static void log(String me, String amount, String type, String desc, String from, String post) {
        add("moneylog", "usercode", me, "amount", amount, "trsntype", type, "trsndesc", desc, "time", "2026-01-01 10:00:00", "fromcode", from, "postid", post);
    }

    @Test
    public void walletShowsBalanceAndBolaFeedAndPullRefreshes() throws Exception {
        BolaMoney m = money("9300000001", "600", "20");
        waitText(m, R.id.totalamounttextview, "\u20B9 580 /-");
        assertTrue(App.waitFor(() -> m.dgnotifynotxt.getVisibility() == View.VISIBLE));
        assertEquals("\u20B9 0 /-", text(m, R.id.redemmoneyreqmoneywin));
        assertEquals("\u20B9 480 /-", text(m, R.id.redemmoneyreqmoney));
        assertEquals(View.VISIBLE, m.bankinfoconstratint.getVisibility());

        PostsTest.post("7065", "Earn with Bola", "postusrtype", "Business");
        log(id("9300000001"), "600", "receive", "svagive", "7065", "");
        one("balance", "usercode", id("9300000001")).put("expense", "520");
        pull(m.swipeprofilepost);
        PostsTest.find(m, null, "Earn with Bola");
        waitText(m, R.id.totalamounttextview, "\u20B9 80 /-");
        assertEquals("\u20B9 600 /-", text(m, R.id.redemmoneyreqmoneywin));
        assertEquals("\u20B9 0 /-", text(m, R.id.redemmoneyreqmoney));
        assertEquals(View.GONE, m.dgnotifynotxt.getVisibility());
    }

    @Test
    public void payoutMethodIsCheckedSavedAndChangedFromSharedLink() throws Exception {
        App.signUp("9300000002", "Leela");
        BolaMoney m = App.open(StartTest.find(StartTest.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.sharelink.example/link/index.php?i=1&t=mo"))), BolaMoney.class));
        Dialog d = waitDialog(R.id.butaddpayment);
        d.findViewById(R.id.butaddpayment).performClick();
        toast("selectpaymethod");
        d.findViewById(R.id.radiobank).performClick();
        type(d, R.id.bankifsccode1, "SBIN0001");
        d.findViewById(R.id.butaddpayment).performClick();
        toast("enterbankaccountno");
        type(d, R.id.bankaccountno1, "12345");
        type(d, R.id.bankusername1, "Leela K");
        d.findViewById(R.id.butaddpayment).performClick();
        waitText(m, R.id.bankdetailtextview, "Bank : Leela K / SBIN0001 / 12345");
        assertFalse(d.isShowing());

        m.editbankdetail.performClick();
        Dialog e = waitDialog(R.id.butaddpayment);
        assertEquals("12345", ((TextView) e.findViewById(R.id.bankaccountno1)).getText().toString());
        e.findViewById(R.id.radiopaytm).performClick();
        type(e, R.id.paytmnumber1, "9300000002");
        e.findViewById(R.id.butaddpayment).performClick();
        waitText(m, R.id.bankdetailtextview, "Paytm : 9300000002");
        Map<String, String> p = one("payout", "usercode", id("9300000002"));
        assertEquals("1/0", p.get("ispaytm") + "/" + p.get("isbank"));
    }

    @Test
    public void redeemIsAskedOfBolaMoneyPageOnlyAboveTheLimits() throws Exception {
        BolaMoney m = money("9300000003", "120", "0");
        waitText(m, R.id.totalamounttextview, "\u20B9 120 /-");
        m.reedemmoney.performClick();
        assertEquals(lang("redeemmoney") + "100.0" + lang("redeemmoney1") + "50.0", waitMessage());

        one("balance", "usercode", id("9300000003")).put("income", "400");
        pull(m.swipeprofilepost);
        waitText(m, R.id.totalamounttextview, "\u20B9 400 /-");
        m.reedemmoney.performClick();
        toast("bolaredem");
        Map<String, String> msg = one("message", "fromcode", id("9300000003"), "tocode", "7065");
        assertTrue(msg.get("msgtext"), msg.get("msgtext").matches("(?s).* : \u20B9 400 /-\n.* : \u20B9 300 /- "));
    }

    @Test
    public void historyPagesTheLogAndLinksThePublishedPost() throws Exception {
        BolaMoney m = money("9300000004", "60", "10");
        String me = id("9300000004"), post = PostsTest.post(me, "Sale today", "privacyid", "3").get("id");
        log(me, "10", "used", "publish", me, post);
        for (int i = 0; i < 11; i++) log(me, "5", "receive", "svagive", "7065", "");
        m.findViewById(R.id.viewbolamoneylog).performClick();
        RecyclerView list = waitDialog(R.id.recyclerViewcmt).findViewById(R.id.recyclerViewcmt);
        assertTrue(App.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals("Bola Money\n\u20B9 5/- Received from Bola", ((TextView) row(list, 0).findViewById(R.id.notifytexttype)).getText().toString());
        App.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == 12;
        });
        TextView last = row(list, 11).findViewById(R.id.notifytexttype);
        assertEquals("Kiran\n\u20B9 10/- Used for Publish Post\nPost https://www.socialapp.example/link/index.php?i=" + post + "&t=po",
                last.getText().toString());
        PostsTest.tapLink(last, "t=po");
        assertEquals(post, StartTest.find(StartTest.started(), PostView.class).getStringExtra("postid"));
    }
}
