// Stand-in server: search keywords, page lists (by section or by name), sections (by parent or by name) and a feed's section jumps.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.BolaServer.*;

public class Search {
    static final Pattern WORD = Pattern.compile("#?\\w{3,}", Pattern.UNICODE_CHARACTER_CLASS);

    static void register() {
        routes.put("Load_Search_Keyword.php", Search::keywords);
        routes.put("Load_Profile_List.php", Search::pages);
        routes.put("Load_vERT_Sub_Cat.php", Search::sections);
    }

    /** Up to 10 words holding the typed text: hashtags, then names, categories and sections, then words of posts the viewer may see. */
    static String keywords(Req r) {
        String key = r.get("searchkey").trim().toLowerCase();
        Map<String, String> me = one("account", "id", r.get("actvusercode"));
        if (key.isEmpty() || me == null) return "";
        List<String> tags = new ArrayList<>(), words = new ArrayList<>(), names = new ArrayList<>();
        for (Map<String, String> p : rows("post")) {
            if (!Posts.visible(p, me)) continue;
            Matcher m = WORD.matcher(p.get("posttext") == null ? "" : p.get("posttext"));
            while (m.find()) (m.group().startsWith("#") ? tags : words).add(m.group());
        }
        for (Map<String, String> a : rows("account")) if (People.blocked(me, a) == null) names.add(a.get("name"));
        for (String t : new String[]{"category", "subcat"})
            for (Map<String, String> c : rows(t)) for (String l : new String[]{"eng", "hin", "mar"}) names.add(c.get(l));
        tags.addAll(names);
        tags.addAll(words);
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        for (String w : tags)
            if (w != null && w.toLowerCase().contains(key) && out.size() < 10) out.putIfAbsent(w.toLowerCase(), map("searchkeyword", w));
        return array(new ArrayList<>(out.values()));
    }

    /** Pages of a section (subcatid in the page's comma list "services"), or, with searchall, pages whose name holds serchkey. */
    static String pages(Req r) {
        String key = r.get("serchkey").trim().toLowerCase(), sub = r.get("subcatid");
        boolean all = r.get("searchall").equals("yes");
        Map<String, String> me = one("account", "id", r.get("actvusercode"));
        if (me == null || all && key.isEmpty()) return "";
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : where("account", "type", "Business"))
            if (People.blocked(me, a) == null && (all ? a.get("name").toLowerCase().contains(key)
                    : ("," + a.get("services") + ",").contains("," + sub + ",")))
                out.add(map("userid", a.get("id"), "usrtype", "Business", "username", a.get("name"),
                        "userpropic", a.get("id") + "6187ad6f4aab5_lg.jpg", "myuserid", me.get("id"),
                        "contactno", a.get("contactno"), "altcontactno", a.get("altcontactno"), "email", a.get("email"),
                        "website", a.get("website"), "address", a.get("address"), "village", a.get("village"),
                        "taluka", a.get("taluka"), "district", a.get("district"), "pincode", a.get("pincode")));
        return array(page(out, r));
    }

    /** The sections under horiid (a category or a section), or, with searchall, the categories and sections whose name holds serchkey. */
    static String sections(Req r) {
        String lang = r.get("sellangcode").matches("hin|mar") ? r.get("sellangcode") : "eng";
        String key = r.get("serchkey").trim().toLowerCase();
        boolean all = r.get("searchall").equals("yes");
        if (all && key.isEmpty()) return "";
        if (r.get("calltype").isEmpty()) return jumps(r.get("horiid"), lang);
        List<Map<String, String>> out = new ArrayList<>();
        if (all)
            for (Map<String, String> c : where("category", "isvert", "yes"))
                if (c.get(lang).toLowerCase().contains(key)) out.add(section(c, lang, c.get("isfeed"), c.get("id")));
        for (Map<String, String> s : rows("subcat"))
            if (all ? s.get(lang).toLowerCase().contains(key) : s.get("parent").equals(r.get("horiid")))
                out.add(section(s, lang, s.get("link"), s.get("main")));
        return array(out);
    }

    /** A feed's jumps: the sections under its category (maincatlist) and the sections under those (submaincatlist). */
    static String jumps(String horiid, String lang) {
        List<Map<String, String>> main = new ArrayList<>(), sub = new ArrayList<>();
        for (Map<String, String> s : where("subcat", "parent", horiid)) {
            main.add(map("maincat", s.get(lang), "maincatid", s.get("id"), "maincatlink", s.get("link"), "browselinktext", s.get("browse")));
            for (Map<String, String> t : where("subcat", "parent", s.get("id")))
                sub.add(map("mainsubcat", t.get(lang), "mainsubcatid", t.get("id"), "mainsubcatlink", t.get("link"), "browselinktext", t.get("browse")));
        }
        return "[" + json(map("maincatlist", list(main), "submaincatlist", list(sub))) + "]";
    }

    static Map<String, String> section(Map<String, String> s, String lang, String link, String main) {
        return map("subcatname", s.get(lang), "subcatlink", link, "subcatid", s.get("id"), "catpicset", s.get("catpicset"),
                "catpicextension", s.get("catpicextension"), "browselinktext", s.get("browse"), "verhoriid", main);
    }
}
