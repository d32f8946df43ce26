// Stand-in server: Bola Money (wallet, payout method, history), the job profile, and a user's business pages.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.BolaServer.*;

/**
 * Serves the wallet, payout method, job profile and business page requests by putting handlers
 * into the shared routes map under the app's script names, so none of them answer until register
 * has run. Each handler reads the request, reads or changes rows through one, where and add, and
 * replies with JSON text or a bare word such as "success" or "error". The wallet reply takes
 * income and expense from Posting.balance and sums moneylog amounts for each transaction type. A
 * payout method is accepted only with exactly one of its three "is" flags set to "1" and that
 * method's fields filled. job copies the JOB fields and stores up to 13 uploaded documents under
 * jobdoc as links built on URL.
 */
public class Money {
    /** The balance kept after a payout, and the least amount paid out (Rs). */
    static final String KEEP = "100", LEAST = "50";
    static final String[] PAY = {"ispaytm", "strispaytm", "paytmphoneno", "strpaytmnumber", "isphonepe", "strisphonepe", "phonepephoneno",
            "strphonepemnumber", "isbank", "strisbank", "bankusername", "strbankusernametxt", "bankifsccode", "strbankifsccodetxt", "bankaccno", "strbankaccountno"};
    static final List<String> JOB = new ArrayList<>();
    static final String URL = "http://localhost:" + PORT + "/bolaapi/jobdoc/";

    static {
        Collections.addAll(JOB, "regusrname1str", "regusrnamefather1str", "regusrnamemother1str", "regusrnamesirname1str", "regusrcnt1str",
                "regusraltcnt1str", "regusrperaddress1str", "regusrcuraddress1str", "regusrworkexp1str", "regdobtxt1str", "strgender",
                "district", "taluka", "village");
        for (String x : new String[]{"beforessc", "ssc", "iti", "diploma", "hsc", "degree", "postdegree", "other"}) {
            JOB.add("is" + x + "str");
            for (String f : new String[]{"school", "unicity", "subject", "pergrade"}) JOB.add(x + f + "1str");
        }
    }

    static void register() {
        routes.put("Bola_Money_UI.php", r -> {
            double[] b = Posting.balance(r.get("usercode"));
            Map<String, String> p = one("payout", "usercode", r.get("usercode"));
            Map<String, String> m = map("isbankdetailpresent", p == null ? "no" : "yes", "addedtime", p == null ? "" : p.get("time"),
                    "winningamount", "0", "givenwinningamount", "0", "bolaincome", String.valueOf(b[0]), "bolaexpense", String.valueOf(b[1]),
                    "redeemlimit", KEEP, "redeemlimitredeem", LEAST);
            for (int i = 0; i < PAY.length; i += 2) m.put(PAY[i], p == null ? "" : p.get(PAY[i]));
            for (String t : new String[]{"receive", "add", "used", "redeem"}) {
                double sum = 0;
                for (Map<String, String> l : where("moneylog", "usercode", r.get("usercode"), "trsntype", t)) sum += Double.parseDouble(l.get("amount"));
                m.put("bola" + t, String.valueOf(sum));
            }
            return "[" + json(m) + "]";
        });
        routes.put("Bola_Money_Payment_Method.php", r -> {
            Map<String, String> u = one("account", "id", r.get("usercode"), "type", "User");
            int on = 0;
            for (int i = 0; i < PAY.length; i += 2) if (PAY[i].startsWith("is") && r.get(PAY[i + 1]).equals("1")) on++;
            if (u == null || on != 1 || r.get("strispaytm").equals("1") && r.get("strpaytmnumber").isEmpty()
                    || r.get("strisphonepe").equals("1") && r.get("strphonepemnumber").isEmpty() || r.get("strisbank").equals("1")
                    && (r.get("strbankusernametxt").isEmpty() || r.get("strbankifsccodetxt").isEmpty() || r.get("strbankaccountno").isEmpty()))
                return "error";
            Map<String, String> p = one("payout", "usercode", u.get("id"));
            if (p == null) p = add("payout", "usercode", u.get("id"));
            for (int i = 0; i < PAY.length; i += 2) p.put(PAY[i], r.get(PAY[i + 1]).trim());
            p.put("time", People.now());
            return "success";
        });
        routes.put("Bola_Money_History.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> l : where("moneylog", "usercode", r.get("usercode"))) {
                Map<String, String> a = one("account", "id", l.get("fromcode"));
                out.add(0, map("bolamoneylogid", l.get("id"), "amount", l.get("amount"), "trsntype", l.get("trsntype"), "trsndesc", l.get("trsndesc"),
                        "istrnsctinsuc", "1", "isenable", "1", "logtime", l.get("time"), "ispostlink", Posts.s(l, "postid").isEmpty() ? "0" : "1",
                        "oripostid", Posts.s(l, "postid"), "trsnusername", a == null ? "" : a.get("name"),
                        "trsnuserpropic", l.get("fromcode") + Posts.SM, "trsnuserpropiclg", l.get("fromcode") + Posts.LG));
            }
            return array(page(out, r));
        });
        routes.put("Bola_Job_UI.php", r -> "[" + json(map("isjobprofilecreated", one("job", "usercode", r.get("actvusercode")) == null ? "no" : "yes")) + "]");
        routes.put("Load_Bola_Job_Information.php", r -> {
            Map<String, String> j = one("job", "usercode", r.get("actvusercode"), "usertype", r.get("actvusertype"));
            return j == null ? "" : "[" + json(j) + "]";
        });
        routes.put("Add_Update_Bola_Job.php", Money::job);
        routes.put("Load_UsrBsnLst.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : where("account", "type", "Business", "owner", r.get("userseccode")))
                out.add(map("bsnid", a.get("id"), "bsnname", a.get("name"), "bsnidmdhah", a.get("id"), "bsnidmd", a.get("id") + Posts.SM, "accsts", "active",
                        "isverify", "yes".equals(a.get("verified")) ? "yes" : "no"));
            return array(page(out, r));
        });
        routes.put("Reg_Business.php", r -> {
            String name = r.get("strbsnname").trim();
            int n = r.get("totalcountservice").matches("\\d+") ? Integer.parseInt(r.get("totalcountservice")) : 0;
            if (one("account", "id", r.get("userseccode"), "type", "User") == null || name.isEmpty() || n == 0) return "error";
            for (Map<String, String> a : where("account", "type", "Business")) if (a.get("name").equalsIgnoreCase(name)) return "error";
            Map<String, String> a = add("account", "type", "Business", "name", name, "owner", r.get("userseccode"), "mobile", "", "imei", "",
                    "joined", People.now(), "about", r.get("strregbsndesc").trim());
            for (String k : Profiles.PAGE) a.put(k, r.get("str" + k).trim());
            for (int i = 0; i < n; i++) add("pageservicesel", "usercode", a.get("id"), "serviceid", r.get("userserviceid" + i));
            return "success";
        });
    }

    /** Saves the job profile: its fields as the form sends them, the documents as links. */
    static String job(Req r) throws Exception {
        Map<String, String> u = one("account", "id", r.get("actvusercode"), "type", r.get("actvusertype"));
        if (u == null || r.get("regusrname1str").trim().isEmpty() || r.get("regusrcnt1str").trim().isEmpty()) return "error";
        Map<String, String> j = one("job", "usercode", u.get("id"));
        if (j == null) j = add("job", "usercode", u.get("id"), "usertype", u.get("type"), "adharurl", "", "passphotourl", "", "resumeurl", "");
        for (String k : JOB) j.put(k, r.get(k));
        String[][] docs = {{"uploaded_file_aadhar", "adharurl"}, {"uploaded_file_passphoto", "passphotourl"}, {"uploaded_file_resume", "resumeurl"}};
        for (int n = 0; n < 13; n++) {
            String k = n < 4 ? "" : String.valueOf(n - 2); // other documents 1 to 10 are sent as "", "2" ... "10"
            String part = n < 3 ? docs[n][0] : "uploaded_file_otherdoc" + k, key = n < 3 ? docs[n][1] : "othercert" + k + "url";
            if (n > 2) {
                j.put(key + "txt", r.get("othercerturltxt" + k));
                j.putIfAbsent(key, "");
            }
            byte[] data = r.files.get(part);
            if (data == null) continue;
            String fn = r.fileNames.get(part), name = u.get("id") + "_" + n + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
            save("jobdoc", name, data);
            j.put(key, URL + name);
        }
        return "success";
    }
}
