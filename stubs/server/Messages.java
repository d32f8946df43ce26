// Stand-in server: personal messages (send, a conversation, the list of conversations, the unread count).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BolaServer.*;

public class Messages {
    static void register() {
        routes.put("Message_Send.php", r -> {
            Map<String, String> me = one("account", "id", r.get("actvusercode"), "type", r.get("actvusertype")),
                    to = one("account", "id", r.get("profileusrid"), "type", r.get("profileusrtype"));
            String n = r.get("totalcountfile"), type = n.matches("[1-9]\\d*") ? r.get("msgtypedt") : "text";
            if (me == null || to == null || me == to || !type.matches("text|image|video") || type.equals("text") && r.get("Messagetext").trim().isEmpty()
                    || People.blocked(me, to) != null) return "error";
            Map<String, String> m = add("message", "fromcode", me.get("id"), "fromtype", me.get("type"), "tocode", to.get("id"), "totype", to.get("type"),
                    "fromname", me.get("name"), "msgtype", type, "msgtext", r.get("Messagetext"), "time", People.now(), "isread", "0");
            List<String> names = new ArrayList<>();
            for (int i = 0; !type.equals("text") && i < Integer.parseInt(n); i++) {
                String part = "uploaded_file" + i, fn = r.fileNames.get(part);
                if (fn == null) continue;
                String name = "m" + m.get("id") + "_" + i + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "");
                for (String dir : type.equals("video") ? new String[]{"postvid"} : new String[]{"postpic", "postpicsm"}) save(dir, name, r.files.get(part));
                names.add(name);
            }
            m.put("filecount", String.valueOf(names.size()));
            m.put("filename", String.join(",", names));
            return "success";
        });
        routes.put("Message_My_Load_Chat.php", r -> {
            String m = r.get("actvusercode"), o = r.get("profileusrid");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> x : rows("message"))
                if (x.get("fromcode").equals(m) && x.get("tocode").equals(o) || x.get("fromcode").equals(o) && x.get("tocode").equals(m)) {
                    if (x.get("tocode").equals(m) && x.get("isread").equals("0")) {
                        x.put("isread", "1");
                        x.put("readtime", People.now());
                    }
                    out.add(0, row(x, m, x.get("isread")));
                }
            return array(page(out, r));
        });
        routes.put("Message_My_Load.php", r -> {
            String m = r.get("actvusercode");
            Map<String, Map<String, String>> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (Map<String, String> x : rows("message")) {
                boolean mine = x.get("fromcode").equals(m);
                if (!mine && !x.get("tocode").equals(m)) continue;
                String o = mine ? x.get("tocode") : x.get("fromcode");
                if (!mine && x.get("isread").equals("0")) unread.merge(o, 1, Integer::sum);
                last.remove(o);
                last.put(o, x);
            }
            List<Map<String, String>> out = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> e : last.entrySet()) {
                Map<String, String> x = row(e.getValue(), m, String.valueOf(unread.getOrDefault(e.getKey(), 0)));
                Map<String, String> o = one("account", "id", e.getKey());
                x.put("fromusrid", o.get("id"));
                x.put("fromusrtype", o.get("type"));
                x.put("sendusrname", o.get("name"));
                x.put("sendusrpropic", o.get("id") + "6187ad6f4aab5_sm.jpg");
                out.add(0, x);
            }
            return array(page(out, r));
        });
        routes.put("Message_Unread_Count.php", r ->
                String.valueOf(where("message", "tocode", r.get("actvusercode"), "totype", r.get("actvusertype"), "isread", "0").size()));
    }

    /** A message as the app reads it, seen by the account m. */
    static Map<String, String> row(Map<String, String> x, String m, String readcount) {
        Map<String, String> from = one("account", "id", x.get("fromcode")), to = one("account", "id", x.get("tocode"));
        return map("msgid", x.get("id"), "isgroupmsg", "0", "grpid", "0", "fromusrid", x.get("fromcode"), "fromusrtype", x.get("fromtype"),
                "sentrectype", x.get("fromcode").equals(m) ? "sent" : "receive", "isrecmsg", x.get("isread"), "isreadmsg", x.get("isread"),
                "msgsenttime", x.get("time"), "msgrectime", x.get("readtime"), "msgreadtime", x.get("readtime"), "msgtype", x.get("msgtype"),
                "msgtext", x.get("msgtext"), "filecount", x.getOrDefault("filecount", "0"), "filename", x.getOrDefault("filename", ""), "msgidmd", x.get("id"), "recusrname", to.get("name"),
                "recusrpropic", to.get("id") + "6187ad6f4aab5_sm.jpg", "grpname", "", "grppropic", "", "sendusrname", from.get("name"),
                "sendusrpropic", from.get("id") + "6187ad6f4aab5_sm.jpg", "isdeleteboth", "0", "ismsgread", x.get("isread"),
                "ismsgreadcount", readcount, "myuserid", m);
    }
}
