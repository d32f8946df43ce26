// Stand-in server: profile details (show, edit), page services, profile and cover pictures, verification requests.
package server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BolaServer.*;

public class Profiles {
    static final String[] USER = {"strgender", "strregdobtxt", "strregusrcnt", "strregusraltcnt", "strregusremail", "strregusrwebsite",
            "strregusraddress", "strregusrvillage", "strregusrtaluka", "strregusrdistrict", "strregusrpincode", "strregusreducation",
            "strregusrskills", "strregusrhobby", "strregusrproffesion", "strregusrcompname", "strregusrcompcnt", "strregusrabout",
            "strregusrfathername", "strregusrmothername"};
    static final String[] PAGE = {"regbsncnt", "regbsnaltcnt", "regbsnemail", "regbsnwebsite", "regbsnpincode", "regbsndistrict",
            "regbsntaluka", "regbsnvillage", "regbsnaddress", "regbsnlocation", "regbsntiming", "regbsndesc"};

    static void register() {
        routes.put("Load_Profile_Information.php", r -> {
            Map<String, String> a = People.profile(r);
            if (a == null) return "";
            boolean user = a.get("type").equals("User");
            Map<String, String> info = map(user ? "strregusrjoin" : "strregbsnjoin", a.get("joined"), user ? "strregusrname" : "regbsnname",
                    a.get("name"), "isverifieduser", "yes".equals(a.get("verified")) ? "yes" : "no", "regbsnregno", a.get("regbsnregno"), "regbsntype", "");
            for (String k : user ? USER : PAGE) info.put(k, a.getOrDefault(k, ""));
            if (user && info.get("strregdobtxt").isEmpty()) info.put("strregdobtxt", "null");
            List<Map<String, String>> one = new ArrayList<>(), services = new ArrayList<>();
            one.add(info);
            for (Map<String, String> s : where("pageservicesel", "usercode", a.get("id"))) {
                Map<String, String> s1 = one("pageservice", "id", s.get("serviceid"));
                if (s1 != null) services.add(map("serviceid", s1.get("id"), "servicename", name(s1, r)));
            }
            List<Map<String, String>> out = new ArrayList<>();
            out.add(map("userproinfo", array(one), "servicelist", list(services)));
            return array(out);
        });
        routes.put("Update_Profile_About.php", r -> {
            Map<String, String> a = People.profile(r);
            if (a == null || !a.get("type").equals(r.get("usertype")) || !r.get("actvusercode").equals(a.get("id")) && !r.get("actvusercode").equals(a.get("owner")))
                return "error";
            boolean user = a.get("type").equals("User");
            String name = r.get(user ? "strregusrname" : "strbsnname").trim();
            int n = r.get("totalcountservice").matches("\\d+") ? Integer.parseInt(r.get("totalcountservice")) : 0;
            if (name.isEmpty() || !user && n == 0 || user && "yes".equals(a.get("verified")) && !name.equals(a.get("name"))) return "error";
            a.put("name", name);
            for (String k : user ? USER : PAGE) a.put(k, r.get(user ? k : "str" + k).trim());
            a.put("about", a.get(user ? "strregusrabout" : "regbsndesc"));
            if (!user) {
                rows("pageservicesel").removeAll(where("pageservicesel", "usercode", a.get("id")));
                for (int i = 0; i < n; i++) add("pageservicesel", "usercode", a.get("id"), "serviceid", r.get("userserviceid" + i));
            }
            return "success";
        });
        routes.put("Load_Page_Service.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> s : where("pageservice", "level", r.get("calltype"), "parent", r.get("serkeyword").isEmpty() ? "0" : r.get("serkeyword")))
                out.add(map("distalvilname", name(s, r), "distalvilid", s.get("id")));
            return array(out);
        });
        routes.put("Change_Pro_Pic.php", r -> {
            Map<String, String> a = People.profile(r);
            if (a == null) return "error";
            boolean cover = r.get("callcngpropic").equals("cover");
            String base = a.get("id") + (cover ? "6187ad6f4aab5cover" : "6187ad6f4aab5");
            if (r.get("removepic").equals("yes")) {
                for (String s : new String[]{"_lg.jpg", "_sm.jpg"}) new File(new File(FILES, "profilepic"), base + s).delete();
                a.put(cover ? "coverpic" : "propic", "");
                return "success";
            }
            byte[] data = r.files.get("uploaded_file");
            if (data == null || data.length == 0) return "error";
            save("profilepic", base + "_lg.jpg", data);
            save("profilepic", base + "_sm.jpg", data);
            a.put(cover ? "coverpic" : "propic", "yes");
            return "success";
        });
        routes.put("Verify_Send_Request.php", r -> {
            Map<String, String> a = one("account", "id", r.get("userid"), "type", r.get("usertype"));
            byte[] data = r.files.get("uploaded_file");
            boolean image = r.get("isimageattach").equals("1");
            if (a == null || r.get("strverifytype").isEmpty() || (image ? data == null || data.length == 0 : r.get("strverifytext").trim().isEmpty()))
                return "error";
            Map<String, String> v = add("verify", "usertype", a.get("type"), "userid", a.get("id"), "type", r.get("strverifytype"),
                    "text", r.get("strverifytext"), "image", "", "status", "0", "time", People.now());
            if (image) {
                v.put("image", "verify" + v.get("id") + ".jpg");
                save("vertpic", v.get("image"), data);
            }
            return "success";
        });
        routes.put("Verify_All_Show.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> v : where("verify", "usertype", r.get("usertype"), "userid", r.get("userid")))
                out.add(0, map("userpageverifyid", v.get("id"), "verifytype", v.get("type"), "verifytext", v.get("text"),
                        "isimageattach", v.get("image").isEmpty() ? "0" : "1", "verifysts", v.get("status"), "verifytime", v.get("time"),
                        "verifyimage", v.get("image").isEmpty() ? "" : "http://localhost:" + PORT + "/bolaapi/vertpic/" + v.get("image")));
            return array(page(out, r));
        });
    }

    static String name(Map<String, String> row, Req r) {
        String n = row.get(r.get("sellangcode"));
        return n == null ? row.get("eng") : n;
    }
}
