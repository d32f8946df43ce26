// Stand-in server: profiles as seen by others, friends, follows and blocks, suggestions and user lists.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.BolaServer.*;

/**
 * Keeps friend, follow and block rows, each keyed by fromcode and tocode, and answers profile,
 * presence, suggestion and connection requests from them. friendRow and blocked look both ways, so
 * one row covers a pair whichever side created it. action moves the active account's relation to
 * what the app sends. Blocking removes the friend row and the follows in both directions, and any
 * block by the other side makes the action return "error". Friend requests to or from a Business
 * account are refused. Suggestions score 2 per mutual friend plus 1 for the same city, and ties go
 * to the higher id. A profile counts as online for 60000 ms after its last chat call, and after
 * that its last-seen time is shown instead.
 */
public class People {
    static final String[] TABS = {"recreq", "friends", "followers", "sentreq", "followings", "block"};

    static void register() {
        routes.put("Suggest_Friend.php", r -> {
            Map<String, String> me = one("account", "id", r.get("usercode"));
            if (me == null) return "";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : rows("account"))
                if (a.get("type").equals("User") && !a.get("id").equals(me.get("id")) && friendRow(me, a) == null
                        && blocked(me, a) == null && one("follow", "fromcode", me.get("id"), "tocode", a.get("id")) == null)
                    out.add(a);
            out.sort((x, y) -> score(me, y) != score(me, x) ? score(me, y) - score(me, x) : Integer.parseInt(y.get("id")) - Integer.parseInt(x.get("id")));
            return array(persons(page(out, r)));
        });
        routes.put("Load_Tag_UserList.php", r -> {
            String key = r.get("serchkey").trim().toLowerCase();
            Map<String, String> me = one("account", "id", r.get("actvusercode"));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : rows("account"))
                if (!key.isEmpty() && a.get("type").equals("User") && a.get("name").toLowerCase().contains(key)
                        && (me == null || blocked(me, a) == null)) out.add(a);
            return array(persons(page(out, r)));
        });
        routes.put("Profile_Count_Load.php", r -> {
            Map<String, String> p = profile(r);
            if (p == null) return "";
            String id = p.get("id"), type = p.get("type");
            int posts = 0, tagged = 0;
            for (Map<String, String> post : where("post", "postuserid", id, "postusrtype", type))
                if (!"yes".equals(post.get("deleted")) && !"yes".equals(post.get("isstatus"))) posts++;
            for (Map<String, String> t : where("tag", "usercode", id, "usertype", type, "status", "0")) {
                Map<String, String> post = one("post", "id", t.get("postid"));
                if (post != null && !"yes".equals(post.get("deleted"))) tagged++;
            }
            List<Map<String, String>> out = new ArrayList<>();
            out.add(map("totalfrd", String.valueOf(friends(p).size()), "totalfollow", String.valueOf(where("follow", "tocode", id).size()),
                    "totalpost", String.valueOf(posts), "totaltaggedpost", String.valueOf(tagged), "aboutuser", p.get("about"),
                    "isverified", "yes".equals(p.get("verified")) ? "yes" : "no", "profileidforshare", id));
            return array(out);
        });
        routes.put("Message_User_Sts.php", r -> {
            Map<String, String> p = profile(r), me = one("account", "id", r.get("actvusercode"));
            if (p == null) return "error";
            if (me != null && r.get("typecall").equals("msgchat")) {
                me.put("typingto", r.get("istype").equals("yes") ? p.get("id") : "");
                me.put("online", String.valueOf(System.currentTimeMillis()));
            }
            if (p.get("online") == null || p.get("online").isEmpty()) return "not available";
            long seen = Long.parseLong(p.get("online"));
            if (System.currentTimeMillis() - seen > 60000) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seen));
            return me != null && me.get("id").equals(p.get("typingto")) ? "typing" : "online";
        });
        routes.put("People_Connection_Load.php", r -> {
            Map<String, String> p = profile(r), me = one("account", "id", r.get("actvusercode"));
            if (p == null || me == null) return "";
            List<Map<String, String>> out = new ArrayList<>();
            out.add(relation(me, p, ""));
            return array(out);
        });
        routes.put("People_Connection_Action.php", People::action);
        routes.put("People_Connection_My_Load.php", r -> {
            Map<String, String> me = one("account", "id", r.get("actvusercode"));
            if (me == null) return "";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : connections(me, r.get("accesstype"))) {
                boolean from = c.get("fromcode").equals(me.get("id"));
                Map<String, String> o = one("account", "id", c.get(from ? "tocode" : "fromcode"));
                if (o != null) out.add(0, relation(me, o, c.get("time")));
            }
            return array(page(out, r));
        });
        routes.put("People_Connection_My_Load_Count.php", r -> {
            Map<String, String> me = one("account", "id", r.get("actvusercode"));
            return me == null ? "0" : String.valueOf(connections(me, r.get("accesstype")).size());
        });
    }

    /** The account a profile request names: its userid, or its usercode when the id is "0". */
    static Map<String, String> profile(Req r) {
        String id = r.get("userid").isEmpty() || r.get("userid").equals("0") ? r.get("usercode") : r.get("userid");
        return one("account", "id", id);
    }

    /** Suggestions first by mutual friends, then by the same city, then the newest. */
    static int score(Map<String, String> me, Map<String, String> a) {
        return mutual(me, a) * 2 + (String.valueOf(a.get("cityid")).equals(me.get("cityid")) ? 1 : 0);
    }

    static List<Map<String, String>> persons(List<Map<String, String>> accounts) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : accounts) {
            Map<String, String> city = one("city", "id", a.get("cityid"));
            out.add(map("usrid", a.get("id"), "usrname", a.get("name"), "usrtype", a.get("type"),
                    "userpropic", a.get("id") + "6187ad6f4aab5_sm.jpg", "usraddress", city == null ? "" : city.get("eng")));
        }
        return out;
    }

    static Map<String, String> friendRow(Map<String, String> a, Map<String, String> b) {
        Map<String, String> f = one("friend", "fromcode", a.get("id"), "tocode", b.get("id"));
        return f != null ? f : one("friend", "fromcode", b.get("id"), "tocode", a.get("id"));
    }

    static Map<String, String> blocked(Map<String, String> a, Map<String, String> b) {
        Map<String, String> f = one("block", "fromcode", a.get("id"), "tocode", b.get("id"));
        return f != null ? f : one("block", "fromcode", b.get("id"), "tocode", a.get("id"));
    }

    static List<String> friends(Map<String, String> a) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> f : where("friend", "status", "friend")) {
            if (f.get("fromcode").equals(a.get("id"))) out.add(f.get("tocode"));
            if (f.get("tocode").equals(a.get("id"))) out.add(f.get("fromcode"));
        }
        return out;
    }

    static int mutual(Map<String, String> a, Map<String, String> b) {
        List<String> f = friends(a);
        f.retainAll(friends(b));
        return f.size();
    }

    static List<Map<String, String>> connections(Map<String, String> me, String tab) {
        String id = me.get("id");
        switch (tab) {
            case "recreq": return where("friend", "tocode", id, "status", "sent");
            case "sentreq": return where("friend", "fromcode", id, "status", "sent");
            case "followers": return where("follow", "tocode", id);
            case "followings": return where("follow", "fromcode", id);
            case "block": return where("block", "fromcode", id);
            case "friends":
                List<Map<String, String>> out = new ArrayList<>(where("friend", "fromcode", id, "status", "friend"));
                out.addAll(where("friend", "tocode", id, "status", "friend"));
                out.sort((x, y) -> String.valueOf(x.get("time")).compareTo(String.valueOf(y.get("time"))));
                return out;
        }
        return new ArrayList<>();
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** How `me` stands to `o`, as the profile and the connection cards read it. */
    static Map<String, String> relation(Map<String, String> me, Map<String, String> o, String time) {
        String m = me.get("id"), id = o.get("id");
        Map<String, String> f = friendRow(me, o);
        int mut = mutual(me, o);
        boolean joined = o.get("joined") != null;
        return map("isfriend", flag(f != null && f.get("status").equals("friend")),
                "isreceived", flag(f != null && f.get("status").equals("sent") && f.get("tocode").equals(m)),
                "totalmutual", String.valueOf(mut), "joinsince", joined ? o.get("joined") : "",
                "extrainfo", mut > 0 ? "mutual" : joined ? "join" : "", "frdusrtype", o.get("type"), "frduserid", id,
                "issent", flag(f != null && f.get("status").equals("sent") && f.get("fromcode").equals(m)),
                "isfollow", flag(one("follow", "fromcode", m, "tocode", id) != null),
                "isblock", flag(one("block", "fromcode", m, "tocode", id) != null), "connlimit", "0", "conntime", time,
                "username", o.get("name"), "userpropic", id + "6187ad6f4aab5_sm.jpg", "userpropiclg", id + "6187ad6f4aab5_lg.jpg",
                "myuserid", m, "isblockme", flag(one("block", "fromcode", id, "tocode", m) != null));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void notify(Map<String, String> from, Map<String, String> to, String type) {
        add("notify", "tocode", to.get("id"), "totype", to.get("type"), "notifytype", type, "posttype", "", "posttext", "",
                "fromcode", from.get("id"), "fromname", from.get("name"), "postid", "", "time", now(), "isread", "0");
    }

    /** Sets the relation of the active account to the profile to the state the app sends (issent, isfriend, isfollow, isblock). */
    static String action(Req r) {
        Map<String, String> me = one("account", "id", r.get("actvusercode")), o = profile(r);
        if (me == null || o == null || me.get("id").equals(o.get("id"))) return "error";
        String m = me.get("id"), id = o.get("id");
        if (one("block", "fromcode", id, "tocode", m) != null) return "error";
        Map<String, String> f = friendRow(me, o);
        if (r.get("isblock").equals("1")) {
            if (one("block", "fromcode", m, "tocode", id) == null) add("block", "fromcode", m, "fromtype", me.get("type"), "tocode", id, "totype", o.get("type"), "time", now());
            rows("friend").remove(f);
            rows("follow").removeAll(where("follow", "fromcode", m, "tocode", id));
            rows("follow").removeAll(where("follow", "fromcode", id, "tocode", m));
            return "success";
        }
        rows("block").removeAll(where("block", "fromcode", m, "tocode", id));
        boolean business = me.get("type").equals("Business") || o.get("type").equals("Business");
        if (f != null && f.get("status").equals("sent") && f.get("tocode").equals(m)) {
            if (r.get("reqtype").equals("deletereq")) rows("friend").remove(f);
            else if (r.get("isfriend").equals("1")) {
                f.put("status", "friend");
                f.put("time", now());
                notify(me, o, "friend");
            }
        } else if (f != null && f.get("status").equals("friend")) {
            if (r.get("isfriend").equals("0")) rows("friend").remove(f);
        } else if (f != null) {
            if (r.get("issent").equals("0")) rows("friend").remove(f);
        } else if (r.get("issent").equals("1")) {
            if (business) return "error";
            add("friend", "fromcode", m, "fromtype", me.get("type"), "tocode", id, "totype", o.get("type"), "status", "sent", "time", now());
            notify(me, o, "reqreceive");
        }
        Map<String, String> fl = one("follow", "fromcode", m, "tocode", id);
        if (r.get("isfollow").equals("1") && fl == null) {
            add("follow", "fromcode", m, "fromtype", me.get("type"), "tocode", id, "totype", o.get("type"), "time", now());
            notify(me, o, "followers");
        } else if (r.get("isfollow").equals("0") && fl != null) rows("follow").remove(fl);
        return "success";
    }
}
