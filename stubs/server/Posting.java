// Stand-in server: creating posts (text, pictures, a video, tags, complaints), places, departments and the Bola Money balance.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.BolaServer.*;

/**
 * Creates posts and answers the place and department lists. upload accepts type "no" with text, or
 * image or video with a file count, and no more than 4999 characters of text. A privacy of "3"
 * needs at least PUBLISH_PRICE of income over expense on bolausercode, and it adds a "used"
 * moneylog row. A video is saved together with a one-entry m3u8 playlist whose length seconds
 * reads from the MP4 movie header. Tags become tag rows and notifications, and a repeated tag is
 * skipped.
 */
public class Posting {
    /** What publishing a post takes from the poster's Bola Money (PostAdd.bolapublishpostprice). */
    static final double PUBLISH_PRICE = 10;
    static final Pattern YOUTUBE = Pattern.compile("(?:youtu\\.be/|youtube\\.com/(?:watch\\?v=|shorts/))([\\w-]{11})");

    static void register() {
        routes.put("Upload_Post.php", Posting::upload);
        routes.put("Load_Complaint_Department.php", r -> names(rows("department")));
        routes.put("Load_Distrcict_Village.php", r -> {
            String c = r.get("calltype");
            if (c.equals("state")) return names(where("place", "type", "district"));
            return names(where("place", "type", c.equals("distrcict") ? "taluka" : c.equals("taluka") ? "village" : "", "parent", r.get("serkeyword")));
        });
    }

    static String names(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) out.add(map("distalvilname", row.get("name")));
        return array(out);
    }

    /** Bola Money from the money log alone: what came in (receive, add) and went out (the rest), as the history shows them. */
    static double[] balance(String usercode) {
        double[] b = new double[2];
        for (Map<String, String> l : where("moneylog", "usercode", usercode))
            b[l.get("trsntype").matches("receive|add") ? 0 : 1] += Double.parseDouble(l.get("amount"));
        return b;
    }

    /** The length in seconds of an MP4 from its movie header (mvhd): duration / timescale. */
    static double seconds(byte[] mp4) {
        int v = indexOf(mp4, "mvhd".getBytes(), 0) + 4; // the version; then flags (3 bytes), created and modified (4 bytes each, 8 in version 1)
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(mp4);
        boolean v1 = mp4[v] == 1;
        long scale = b.getInt(v + (v1 ? 20 : 12)) & 0xffffffffL, duration = v1 ? b.getLong(v + 24) : b.getInt(v + 16) & 0xffffffffL;
        return duration / (double) scale;
    }

    static String upload(Req r) throws Exception {
        Map<String, String> a = one("account", "id", r.get("usercode"), "type", r.get("usertype"));
        String type = r.get("posttypedt"), text = r.get("posttext").trim(), files = r.get("totalcountfile");
        int n = files.matches("\\d+") ? Integer.parseInt(files) : 0;
        if (a == null || !type.matches("no|image|video") || (type.equals("no") ? text.isEmpty() : n == 0) || text.length() > 4999) return "error";
        double[] b = balance(r.get("bolausercode"));
        boolean publish = r.get("prvacyid").equals("3");
        if (publish && b[0] - b[1] < PUBLISH_PRICE) return "balance too low";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Matcher yt = YOUTUBE.matcher(text);
        boolean isyt = yt.find();
        Map<String, String> p = add("post", "horiid", r.get("horiid"), "subcatid", r.get("subcatid"), "postusrtype", a.get("type"),
                "postuserid", a.get("id"), "posttype", type, "posttext", text, "filename", "[]", "posttime", now,
                "privacyid", r.get("prvacyid"), "postinfotype", r.get("postinfotype"), "village", r.get("village"), "taluka", r.get("taluka"),
                "district", r.get("district"), "departmenttype", r.get("departmenttype"), "postanonomous", r.get("postanonomous"),
                "iseditedpost", "no", "isyoutubelink", isyt ? "1" : "0", "youtubevideoid", isyt ? yt.group(1) : "",
                "isstatus", r.get("isstatuspost").equals("yes") ? "yes" : "", "shareof", "", "deleted", "");
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < n; i++) {
            String part = type.equals("video") ? "uploaded_file" : "uploaded_file" + i;
            byte[] data = r.files.get(part);
            if (data == null) continue;
            String fn = r.fileNames.get(part), base = p.get("id") + "_" + i, name = base + ".mp4";
            if (type.equals("video")) {
                save("postvid", name, data);
                double len = seconds(data);
                save("postvid/" + base, "fa60d93e4d07c65ef30a34c20" + base + ".m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:" + (long) Math.ceil(len)
                        + "\n#EXTINF:" + len + ",\n../" + name + "\n#EXT-X-ENDLIST\n").getBytes("UTF-8"));
            } else {
                name = base + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg");
                save("postpic", name, data);
                save("postpicsm", name, data);
            }
            urls.append(urls.length() > 0 ? "," : "").append(json(map("url", name)));
        }
        p.put("filename", "[" + urls + "]");
        if (publish) add("moneylog", "usercode", r.get("bolausercode"), "amount", String.valueOf((long) PUBLISH_PRICE), "trsntype", "used",
                "trsndesc", "publish", "time", now, "postid", p.get("id"), "fromcode", a.get("id"));
        int tags = r.get("totalcounttag").matches("\\d+") ? Integer.parseInt(r.get("totalcounttag")) : 0;
        for (int i = 0; i < tags && r.get("istagged").equals("yes"); i++) {
            Map<String, String> t = one("account", "id", r.get("usertagid" + i), "type", r.get("usertagtype" + i));
            if (t == null || one("tag", "postid", p.get("id"), "usercode", t.get("id"), "usertype", t.get("type")) != null) continue;
            add("tag", "postid", p.get("id"), "usercode", t.get("id"), "usertype", t.get("type"), "status", "0");
            add("notify", "tocode", t.get("id"), "totype", t.get("type"), "notifytype", "tag", "posttype", type, "posttext", text,
                    "fromcode", a.get("id"), "fromname", a.get("name"), "postid", p.get("id"), "time", now, "isread", "0");
        }
        return "success";
    }
}
