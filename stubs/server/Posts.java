// Stand-in server: feeds and what a user does with a post (reactions, comments, shares, tags, saves, views).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.BolaServer.*;

/**
 * Serves feeds and the things a viewer does with a post, all from the shared rows. Shares are post
 * rows whose shareof holds the original's id, and orig resolves them. visible checks the share and
 * its original for deletion, hiding, blocks and privacy, letting the poster and tagged viewers
 * through. load scans posts newest first, keeps those that match the horiid mode and are visible,
 * takes one page, and builds each reply with row, which merges in counts. Deleting a post or
 * comment only sets "deleted" to "yes", and the feeds and counters skip such rows, but a verify
 * row is removed outright. lists and statuses build the reaction, comment, share, tag, edit and
 * status lists through item and page.
 */
public class Posts {
    static final String SM = "6187ad6f4aab5_sm.jpg", LG = "6187ad6f4aab5_lg.jpg";
    static final String[] REACTS = {"like", "love", "haha", "wow", "sad", "angry"};

    static void register() {
        routes.put("Load_Post.php", Posts::load);
        routes.put("Load_Post_UI.php", r -> {
            Map<String, String> p = one("post", "id", r.get("oripostid")), me = acct(r.get("actvusercode"));
            return p == null || me == null ? "" : "[" + json(counts(p, me)) + "]";
        });
        routes.put("View_Post.php", r -> {
            if (one("post", "id", r.get("postid")) == null) return "error";
            if (one("view", "postid", r.get("postid"), "usercode", r.get("actvusercode")) == null)
                add("view", "postid", r.get("postid"), "usercode", r.get("actvusercode"), "usertype", r.get("actvusertype"),
                        "type", r.get("viewtypecnt"), "time", now());
            return "success";
        });
        routes.put("Like_Post.php", r -> {
            Map<String, String> p = one("post", "id", r.get("postid")), me = acct(r.get("actvusercode"));
            if (p == null || me == null) return "error";
            rows("reaction").removeAll(where("reaction", "postid", p.get("id"), "usercode", me.get("id")));
            if (r.get("liketype").equals("yes")) {
                add("reaction", "postid", p.get("id"), "usercode", me.get("id"), "usertype", me.get("type"), "react", r.get("reacttype"), "time", now());
                notify(p, me, "like");
            }
            return "success";
        });
        routes.put("Add_Comment.php", r -> {
            Map<String, String> p = one("post", "id", r.get("postid")), me = acct(r.get("actvusercode"));
            String text = r.get("commenttxt").trim();
            if (p == null || me == null || text.isEmpty() || text.length() > 4999) return "error";
            add("comment", "postid", p.get("id"), "usercode", me.get("id"), "usertype", me.get("type"), "text", text, "time", now(), "deleted", "");
            notify(p, me, "comment");
            return "success";
        });
        routes.put("Share_Post.php", r -> {
            Map<String, String> p = one("post", "id", r.get("propostid")), me = acct(r.get("actvusercode"));
            if (p == null || me == null) return "error";
            add("post", "horiid", me.get("type").equals("User") ? "2" : "3", "postusrtype", me.get("type"), "postuserid", me.get("id"),
                    "posttype", "no", "posttext", r.get("shareposttext").trim(), "filename", "", "posttime", now(), "privacyid", "2",
                    "shareof", p.get("id"), "deleted", "");
            notify(p, me, "share");
            return "success";
        });
        routes.put("Delete_Content.php", r -> {
            if (r.get("type").equals("verify")) return rows("verify").remove(one("verify", "id", r.get("oripostid"))) ? "success" : "error";
            Map<String, String> c = one(r.get("type").equals("comment") ? "comment" : "post", "id", r.get("oripostid"));
            if (c == null) return "error";
            c.put("deleted", "yes");
            return "success";
        });
        routes.put("Report_Content.php", r -> {
            if (r.get("calltype").equals("hide"))
                add("hide", "postid", r.get("oripostid"), "usercode", r.get("actvusercode"), "usertype", r.get("actvusertype"));
            else add("report", "type", r.get("type"), "contentid", r.get("oripostid"), "usercode", r.get("actvusercode"),
                    "usertype", r.get("actvusertype"), "reason", r.get("calltype"));
            return "success";
        });
        routes.put("Remove_Post_Tag.php", r -> {
            Map<String, String> t = one("tag", "id", r.get("oripostid"));
            if (t == null) return "error";
            if (r.get("aprovetype").equals("yes")) t.put("status", "1");
            else rows("tag").remove(t);
            return "success";
        });
        routes.put("Edit_Post_Text.php", r -> {
            Map<String, String> p = one("post", "id", r.get("editoripostid"));
            String text = r.get("newposttext").trim();
            if (p == null || text.isEmpty() || text.length() > 4999) return "error";
            add("postedit", "postid", p.get("id"), "usercode", p.get("postuserid"), "text", s(p, "posttext"), "time", now());
            p.put("posttext", text);
            p.put("iseditedpost", "yes");
            return "success";
        });
        routes.put("Save_Post.php", r -> {
            Map<String, String> me = acct(r.get("actvusercode"));
            if (one("post", "id", r.get("propostid")) == null || me == null) return "error";
            rows("save").removeAll(where("save", "postid", r.get("propostid"), "usercode", me.get("id")));
            if (r.get("savedstatus").equals("no")) add("save", "postid", r.get("propostid"), "usercode", me.get("id"), "usertype", me.get("type"));
            return "success";
        });
        routes.put("Load_Like_Comment_Share.php", Posts::lists);
        routes.put("Load_Status_User.php", Posts::statuses);
        routes.put("Load_Phot_Grid.php", r -> {
            Map<String, String> me = acct(r.get("usercode"));
            List<Map<String, String>> out = new ArrayList<>();
            if (me != null) for (Map<String, String> p : newest()) if (grid(p, r) && visible(p, me)) out.add(map("postid", p.get("id"), "latestimage", files(p)));
            return array(page(out, r));
        });
    }

    static String s(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    static String or(Map<String, String> m, String k, String dflt) {
        return s(m, k).isEmpty() ? dflt : m.get(k);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, String> acct(String id) {
        return one("account", "id", id);
    }

    /** An account chosen by id, or by code where the app sends the id as "0". */
    static String pick(String id, String code) {
        return id.isEmpty() || id.equals("0") ? code : id;
    }

    static List<Map<String, String>> newest() {
        List<Map<String, String>> all = new ArrayList<>(rows("post"));
        Collections.reverse(all);
        return all;
    }

    /** The post a share row shows, or the row itself. */
    static Map<String, String> orig(Map<String, String> p) {
        return s(p, "shareof").isEmpty() ? p : one("post", "id", p.get("shareof"));
    }

    static String type(Map<String, String> p) {
        String t = s(p, "posttype");
        return t.equals("image") || t.equals("video") ? t : "no";
    }

    /** Media names as the app reads them: a JSON array of {"url": name}. */
    static String files(Map<String, String> p) {
        String f = s(p, "filename");
        if (f.startsWith("[")) return f;
        List<Map<String, String>> out = new ArrayList<>();
        for (String n : f.split(",")) if (!n.trim().isEmpty()) out.add(map("url", n.trim()));
        return list(out);
    }

    /** Posts the viewer may see: not deleted nor hidden, no block either way, and privacy 0 (own) / 1 (friends) kept. */
    static boolean visible(Map<String, String> p, Map<String, String> me) {
        Map<String, String> o = orig(p);
        if (o == null || "yes".equals(p.get("deleted")) || "yes".equals(o.get("deleted"))
                || one("hide", "postid", p.get("id"), "usercode", me.get("id")) != null) return false;
        for (Map<String, String> x : new Map[]{p, o}) {
            Map<String, String> a = acct(x.get("postuserid"));
            if (a == null || People.blocked(me, a) != null) return false;
            String pr = s(x, "privacyid"), id = me.get("id");
            if ((pr.equals("0") || pr.equals("1") && !People.friends(a).contains(id)) && !id.equals(a.get("id"))
                    && one("tag", "postid", x.get("id"), "usercode", id) == null) return false;
        }
        return true;
    }

    /** Image posts of the photo grid: a profile's (profileusrid, or profileusrcode) or, with none, everyone's. */
    static boolean grid(Map<String, String> p, Req r) {
        String who = pick(r.get("profileusrid"), r.get("profileusrcode"));
        return type(p).equals("image") && s(p, "shareof").isEmpty() && !"yes".equals(p.get("isstatus"))
                && (who.isEmpty() || who.equals(p.get("postuserid")));
    }

    static String main(Map<String, String> p) {
        Map<String, String> sc = one("subcat", "id", s(p, "subcatid"));
        return sc == null ? "" : s(sc, "main");
    }

    /** One page of the posts the horiid mode asks for, newest first. */
    static String load(Req r) {
        Map<String, String> me = acct(r.get("actvusercode"));
        String h = r.get("horiid"), key = r.get("serchkey").trim().toLowerCase(), tagged = r.get("taggedpostuserid");
        boolean search = r.get("searchall").equals("yes");
        if (me == null || search && key.isEmpty()) return "";
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : newest()) {
            boolean status = "yes".equals(p.get("isstatus")), ok;
            String id = p.get("id"), by = s(p, "postuserid");
            if (search) ok = !status && s(p, "posttext").toLowerCase().contains(key) && (!h.equals("videolist") || type(p).equals("video"));
            else switch (h) {
                case "singlepost": ok = id.equals(r.get("postid")); break;
                case "sharepostlink": ok = r.get("isphotgridcall").equals("yes")
                        ? grid(p, r) && Integer.parseInt(id) <= Integer.parseInt(r.get("postid")) : id.equals(r.get("postid")); break;
                case "myprofile": case "userprofile":
                    String prof = pick(r.get("userid"), r.get("usercode"));
                    ok = !status && by.equals(prof); break;
                case "subcahtclick": ok = s(p, "subcatid").equals(r.get("subcatid")); break;
                case "taggedpostclick": ok = one("tag", "postid", id, "usercode", tagged) != null; break;
                case "statuspostclick": ok = status && by.equals(tagged); break;
                case "savedpostload": ok = one("save", "postid", id, "usercode", me.get("id")) != null; break;
                case "bolajob": ok = !status && ("49".equals(p.get("horiid")) || main(p).equals("49")); break;
                case "46": ok = !status && s(p, "postinfotype").equals("complaint"); break; // wherever stored: PostAdd sends feed 46 only with publish
                case "bolamoney": ok = !status && by.equals("7065"); break;
                case "shortvideolist": ok = !status && type(p).equals("video"); break;
                case "1": ok = !status; break;
                default: ok = !status && (h.equals(p.get("horiid")) || h.equals(main(p)));
            }
            if (ok && visible(p, me)) out.add(p);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : page(out, r)) rows.add(row(p, me));
        return array(rows);
    }

    static String yn(boolean b) {
        return b ? "yes" : "no";
    }

    /** A post as the app's lists read it: the row (or the share and the post it shows) with the viewer's counts. */
    static Map<String, String> row(Map<String, String> p, Map<String, String> me) {
        Map<String, String> o = orig(p), a = acct(p.get("postuserid")), oa = acct(o.get("postuserid"));
        boolean sh = o != p;
        List<String> names = new ArrayList<>();
        String approve = "no";
        for (Map<String, String> t : where("tag", "postid", o.get("id"))) {
            Map<String, String> u = acct(t.get("usercode"));
            if (u != null) names.add(u.get("name"));
            if (t.get("usercode").equals(me.get("id")) && "0".equals(t.get("status"))) approve = t.get("id");
        }
        Map<String, String> m = map("oripostid", p.get("id"), "horiid", s(p, "horiid"), "postusrtype", a.get("type"),
                "postuserid", a.get("id"), "posttype", type(o), "posttext", s(p, "posttext"), "filename", files(o),
                "posttime", p.get("posttime"), "privacyid", or(p, "privacyid", "2"), "isshared", sh ? "1" : "0",
                "shposttext", sh ? s(o, "posttext") : "", "shoripostid", sh ? o.get("id") : "", "shprivacyid", sh ? or(o, "privacyid", "2") : "",
                "shpostusrtype", sh ? oa.get("type") : "", "shpostuserid", sh ? oa.get("id") : "", "username", a.get("name"),
                "userpropic", a.get("id") + SM, "shposttime", sh ? o.get("posttime") : "", "shrusername", sh ? oa.get("name") : "",
                "shruserpropic", sh ? oa.get("id") + SM : "", "myuserid", me.get("id"), "userpropiclg", a.get("id") + LG,
                "shruserpropiclg", sh ? oa.get("id") + LG : "", "istagged", !sh && !names.isEmpty() ? "1" : "0",
                "shistagged", sh && !names.isEmpty() ? "1" : "0", "issavedpost", yn(one("save", "postid", p.get("id"), "usercode", me.get("id")) != null),
                "isyoutubelink", or(o, "isyoutubelink", "0"), "youtubevideoid", s(o, "youtubevideoid"), "postinfotype", s(o, "postinfotype"),
                "village", s(o, "village"), "taluka", s(o, "taluka"), "district", s(o, "district"), "departmenttype", s(o, "departmenttype"),
                "postanonomous", or(o, "postanonomous", "0"), "iseditedpost", or(p, "iseditedpost", "no"),
                "ispostverify", yn("yes".equals(a.get("verified"))), "issharedpostverify", yn(sh && "yes".equals(oa.get("verified"))),
                "istaggednames", String.join(", ", names), "isaprovepost", approve);
        m.putAll(counts(p, me));
        return m;
    }

    /** The counters of a post for the viewer (Load_Post_UI's reply). */
    static Map<String, String> counts(Map<String, String> p, Map<String, String> me) {
        String id = p.get("id"), my = me.get("id");
        Map<String, String> react = one("reaction", "postid", id, "usercode", my);
        int shares = 0;
        boolean shared = false;
        for (Map<String, String> x : where("post", "shareof", id))
            if (!"yes".equals(x.get("deleted"))) {
                shares++;
                shared |= my.equals(x.get("postuserid"));
            }
        Map<String, String> m = map("isuserlike", yn(react != null), "isuserlikereact", react == null ? "" : react.get("react"),
                "isusercomment", yn(one("comment", "postid", id, "usercode", my, "deleted", "") != null), "isusershare", yn(shared),
                "totalcomment", String.valueOf(where("comment", "postid", id, "deleted", "").size()), "totalshare", String.valueOf(shares),
                "totalviews", String.valueOf(where("view", "postid", id).size()));
        for (String t : REACTS) m.put("total" + t, String.valueOf(where("reaction", "postid", id, "react", t).size()));
        return m;
    }

    static void notify(Map<String, String> p, Map<String, String> me, String type) {
        Map<String, String> to = acct(p.get("postuserid"));
        if (to != null && !to.get("id").equals(me.get("id")))
            add("notify", "tocode", to.get("id"), "totype", to.get("type"), "notifytype", type, "posttype", type(p),
                    "posttext", s(p, "posttext"), "fromcode", me.get("id"), "fromname", me.get("name"), "postid", p.get("id"),
                    "time", now(), "isread", "0");
    }

    static Map<String, String> item(Map<String, String> me, String oriid, String postid, String user, String time, String text) {
        Map<String, String> a = acct(user);
        return a == null ? null : map("oriid", oriid, "oripostid", postid, "usrtype", a.get("type"), "userid", a.get("id"),
                "time", time == null || time.isEmpty() ? now() : time, "text", text, "username", a.get("name"),
                "userpropic", a.get("id") + SM, "userpropiclg", a.get("id") + LG, "myuserid", me.get("id"));
    }

    /** Who reacted or viewed, the comments, shares, tags or edit history of a post, or mutual friends; newest first. */
    static String lists(Req r) {
        Map<String, String> me = acct(r.get("actvusercode"));
        String id = r.get("oripostid"), t = r.get("accesstype");
        if (me == null) return "";
        List<Map<String, String>> out = new ArrayList<>();
        if (t.equals("mutual")) {
            Map<String, String> o = acct(pick(r.get("otheruserid"), r.get("otherusercode")));
            List<String> f = People.friends(me);
            f.retainAll(o == null ? new ArrayList<String>() : People.friends(o));
            for (String u : f) out.add(item(me, u, "", u, s(People.friendRow(o, acct(u)), "time"), ""));
        }
        if (t.equals("like"))
            for (Map<String, String> x : r.get("reacttype").equals("views") ? where("view", "postid", id) : where("reaction", "postid", id, "react", r.get("reacttype")))
                out.add(item(me, x.get("id"), id, x.get("usercode"), x.get("time"), ""));
        if (t.equals("comment"))
            for (Map<String, String> x : where("comment", "postid", id, "deleted", ""))
                out.add(item(me, x.get("id"), id, x.get("usercode"), x.get("time"), x.get("text")));
        if (t.equals("share"))
            for (Map<String, String> x : where("post", "shareof", id))
                if (!"yes".equals(x.get("deleted"))) out.add(item(me, x.get("id"), id, x.get("postuserid"), x.get("posttime"), s(x, "posttext")));
        if (t.equals("tag"))
            for (Map<String, String> x : where("tag", "postid", id)) out.add(item(me, x.get("id"), id, x.get("usercode"), x.get("time"), ""));
        if (t.equals("editedpost"))
            for (Map<String, String> x : where("postedit", "postid", id)) out.add(item(me, x.get("id"), id, x.get("usercode"), x.get("time"), x.get("text")));
        out.remove(null);
        Collections.reverse(out);
        return array(page(out, r));
    }

    /** The viewer's and friends' statuses, one row per person who has any, the viewer first. */
    static String statuses(Req r) {
        Map<String, String> me = acct(r.get("usercode"));
        if (me == null) return "";
        List<String> ids = People.friends(me);
        ids.add(0, me.get("id"));
        List<Map<String, String>> out = new ArrayList<>();
        for (String u : ids) {
            int n = 0, seen = 0;
            String img = "";
            for (Map<String, String> p : where("post", "postuserid", u, "isstatus", "yes"))
                if (visible(p, me)) {
                    n++;
                    if (one("view", "postid", p.get("id"), "usercode", me.get("id")) != null) seen++;
                    if (type(p).equals("image")) img = files(p);
                }
            Map<String, String> a = acct(u);
            if (n > 0) out.add(map("usrid", u, "usrname", a.get("name"), "usrtype", a.get("type"), "userpropic", u + SM,
                    "statuscount", String.valueOf(n), "ismystatus", yn(u.equals(me.get("id"))), "latestimage", img,
                    "statuscountview", String.valueOf(seen), "statuscountnoview", String.valueOf(n - seen)));
        }
        return array(page(out, r));
    }
}
