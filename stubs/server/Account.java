// Stand-in server: accounts, log-in and the app-wide endpoints (device check, notifications, feedback).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.BolaServer.*;

public class Account {
    static final Random random = new Random();
    /** The lowest app version (R.string.appversion) the server accepts. */
    public static int minVersion = 1;

    static void register() {
        routes.put("Reg_User.php", r -> {
            if (!r.get("strmobile").matches("[789]\\d{9}") || r.get("strname").trim().isEmpty() || r.get("strpassword").isEmpty())
                return "error";
            if (one("account", "type", "User", "mobile", r.get("strmobile")) != null) return "already";
            add("account", "type", "User", "mobile", r.get("strmobile"), "name", r.get("strname").trim(), "password",
                    r.get("strpassword"), "cityid", r.get("strcityid"), "imei", r.get("imei"));
            return "success";
        });
        routes.put("Load_Category.php", r -> "{\"category\":" + list(rows("category")) + ",\"citylist\":" + list(rows("city")) + "}");
        routes.put("Login_User.php", Account::login);
        routes.put("Check_Otp.php", Account::checkOtp);
        routes.put("Send_Otp.php", r -> {
            Map<String, String> u = one("account", "type", "User", "mobile", r.get("phoneno"));
            if (u == null) return "error";
            newOtp(u);
            return u.get("id");
        });
        routes.put("Change_Password.php", r -> {
            Map<String, String> u = one("account", "type", "User", "id", r.get("userid"));
            if (u == null || r.get("strresetpass1").isEmpty()) return "error";
            u.put("password", r.get("strresetpass1"));
            return "success";
        });
        routes.put("Load_User_Bsn.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : rows("account"))
                if (a.get("id").equals(r.get("loginusercode")) || r.get("loginusercode").equals(a.get("owner")))
                    out.add(map("usercode", a.get("id"), "type", a.get("type"), "name", a.get("name")));
            return out.isEmpty() ? "error" : array(out);
        });
        routes.put("Check_Device_User.php", Account::checkDevice);
        routes.put("A0ll_Notification_Panel.php", Account::notifications);
        routes.put("Notify_All_Show.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (List<Map<String, String>> g : groups(r.get("actvusercode"), r.get("actvusertype"))) out.add(shown(g));
            return array(page(out, r));
        });
        routes.put("Notify_All_Read.php", r -> {
            Map<String, String> n = one("notify", "id", r.get("notifyid"));
            if (n == null) return "error";
            for (List<Map<String, String>> g : groups(n.get("tocode"), n.get("totype")))
                if (g.contains(n)) for (Map<String, String> m : g) m.put("isread", "1");
            return "success";
        });
        routes.put("Add_FeedBack.php", r -> {
            if (r.get("feedback").trim().isEmpty()) return "error";
            add("feedback", "text", r.get("feedback"), "usercode", r.get("actvusercode"), "usertype", r.get("actvusertype"));
            return "success";
        });
        routes.put("Contact_Us_Message.php", r -> {
            if (r.get("Messagetext").trim().isEmpty()) return "error";
            add("contactus", "text", r.get("Messagetext"), "type", r.get("contactustype"), "usercode", r.get("actvusercode"));
            return "success";
        });
        routes.put("Profile_Share_Link.php", r -> {
            Map<String, String> a = one("account", "type", r.get("shareusertype"), "id", r.get("shareuserid"));
            if (a == null) return "";
            List<Map<String, String>> out = new ArrayList<>();
            out.add(map("actvusertype", r.get("actvusertype"), "actvuserid", r.get("actvusercode"), "shareusertype", a.get("type"),
                    "shareuserid", a.get("id"), "shareusername", a.get("name"), "shareuserprofileurl", a.get("id") + "6187ad6f4aab5_lg.jpg"));
            return array(out);
        });
    }

    /** Makes a new one-time code for the account; the stand-in keeps it where an SMS gateway would send it. */
    public static String newOtp(Map<String, String> account) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        account.put("otp", otp);
        return otp;
    }

    static String loggedIn(Map<String, String> u, String status) {
        List<Map<String, String>> out = new ArrayList<>();
        out.add(map("status", status, "useridmd", u.get("id"), "firstname", u.get("name"), "cityid", u.get("cityid")));
        return array(out);
    }

    /** With the right password a known device logs in at once; a new one gets an OTP first. */
    static String login(Req r) {
        Map<String, String> u = one("account", "type", "User", "mobile", r.get("strusername"));
        if (u == null || !u.get("password").equals(r.get("strpassword"))) return "error";
        if (("," + u.get("imei") + ",").contains("," + r.get("imei") + ",")) return loggedIn(u, "success");
        newOtp(u);
        List<Map<String, String>> out = new ArrayList<>();
        out.add(map("status", "otp", "userid", u.get("id")));
        return array(out);
    }

    static String checkOtp(Req r) {
        Map<String, String> u = one("account", "type", "User", "id", r.get("userid"));
        if (u == null || u.get("otp") == null || !u.get("otp").equals(r.get("strcheckotpenter"))) return "error";
        u.remove("otp");
        if (r.get("reqtype").equals("cngpass")) return "success changepass";
        u.put("imei", u.get("imei") + "," + r.get("imei"));
        return loggedIn(u, "success login");
    }

    static String yes(String v) {
        return v == null || v.isEmpty() ? "no" : "yes";
    }

    static String checkDevice(Req r) {
        if (r.get("version").isEmpty() || Integer.parseInt(r.get("version")) < minVersion) return "version error";
        Map<String, String> u = one("account", "type", "User", "id", r.get("usercode"));
        if (u == null || !("," + u.get("imei") + ",").contains("," + r.get("imei") + ",")) return "error";
        Map<String, String> a = one("account", "type", r.get("actvusertype"), "id", r.get("actvusercode"));
        if (a == null) a = u;
        String detail = yes(a.get("about")), photo = yes(a.get("propic")), cover = yes(a.get("coverpic"));
        int done = (detail.equals("yes") ? 1 : 0) + (photo.equals("yes") ? 1 : 0) + (cover.equals("yes") ? 1 : 0);
        List<Map<String, String>> out = new ArrayList<>();
        out.add(map("replysts", "success", "compltests", done == 3 ? "yes" : "no", "iscompleteprodetail", detail,
                "iscompleteprophoto", photo, "iscompleteprocovphoto", cover, "completeper", String.valueOf(done * 100 / 3),
                "isverifieduser", yes(a.get("verified"))));
        return array(out);
    }

    /** The account's notifications, newest first, one per type and post (the latest sender named, "notifycount" others). */
    static List<List<Map<String, String>>> groups(String code, String type) {
        Map<String, List<Map<String, String>>> g = new java.util.LinkedHashMap<>();
        List<Map<String, String>> all = where("notify", "tocode", code, "totype", type);
        for (int i = all.size() - 1; i >= 0; i--)
            g.computeIfAbsent(all.get(i).get("notifytype") + "|" + all.get(i).get("postid"), k -> new ArrayList<>()).add(all.get(i));
        return new ArrayList<>(g.values());
    }

    static Map<String, String> shown(List<Map<String, String>> group) {
        Map<String, String> n = group.get(0);
        String read = "1";
        for (Map<String, String> m : group) if ("0".equals(m.get("isread"))) read = "0";
        return map("notifyid", n.get("id"), "notifytype", n.get("notifytype"), "notifycount", String.valueOf(group.size() - 1),
                "oripostid", n.get("postid"), "posttype", "text".equals(n.get("posttype")) ? "no" : n.get("posttype"),
                "posttext", n.get("posttext"), "isread", read, "notifytime", n.get("time"), "notifyusernm", n.get("fromname"));
    }

    /** Unread notifications and messages of the account; "totalcountnotify" counts those not yet announced. */
    static String notifications(Req r) {
        List<Map<String, String>> post = new ArrayList<>(), msg = new ArrayList<>(), user = new ArrayList<>();
        int fresh = 0, freshMsg = 0, freshUser = 0;
        for (List<Map<String, String>> g : groups(r.get("actvusercode"), r.get("actvusertype"))) {
            Map<String, String> s = shown(g);
            if (s.get("isread").equals("1")) continue;
            post.add(s);
            for (Map<String, String> n : g) if ("0".equals(n.get("isread")) && !"1".equals(n.put("announced", "1"))) fresh++;
        }
        for (Map<String, String> m : where("message", "tocode", r.get("actvusercode"), "totype", r.get("actvusertype"), "isread", "0")) {
            msg.add(map("usename", m.get("fromname"), "msgtype", m.get("msgtype"), "msgtext", m.get("msgtext")));
            if (!"1".equals(m.put("announced", "1"))) freshMsg++;
        }
        for (Map<String, String> n : where("usernotice", "tocode", r.get("actvusercode"))) {
            user.add(map("notifytext", n.get("text")));
            if (!"1".equals(n.put("announced", "1"))) freshUser++;
        }
        if (r.get("useronlineset").equals("yes")) {
            Map<String, String> a = one("account", "type", r.get("actvusertype"), "id", r.get("actvusercode"));
            if (a != null) a.put("online", String.valueOf(System.currentTimeMillis()));
        }
        return "[" + json(map("allnotifypost", counted(post, fresh), "allnotifymsg", counted(msg, freshMsg),
                "allnotifyuser", counted(user, freshUser))) + "]";
    }

    static String counted(List<Map<String, String>> items, int fresh) {
        for (Map<String, String> i : items) {
            i.put("totalcountnotify", String.valueOf(fresh));
            i.put("totalcount", String.valueOf(items.size()));
        }
        return list(items);
    }
}
