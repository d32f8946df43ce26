/*
 * Builds a table of Hindi display texts for the app's screens, keyed by fixed identifier strings.
 * The single method getlabel allocates a new HashMap, stores it in the class's field, puts every
 * key and text pair in sequence, and returns that same map. Callers look up a text by passing its
 * key to get on the returned map, so a key spelled differently here and at the call site yields
 * null rather than a text. Nothing is read from outside, so every call builds an equal,
 * independent map, and the field only ever points at the map from the most recent call.
 */
package com.branotor.bola.language;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no constructor, so the default no-argument one is used; an instance holds no labels
 * until getlabel has been called at least once.
 */
public class hin {
    /**
     * Package-private and null until the first getlabel call; each call replaces it with a newly
     * built map, so a map handed out earlier is no longer the one this field refers to, and a
     * caller's edits to a returned map show up here only while that map is still the latest.
     */
    Map<String, String> applanguage;
    /**
     * Returns the map it has just built rather than a copy, so the caller receives a mutable
     * HashMap and can add or replace entries in it; a lookup for any key not put below returns
     * null. The whole table is rebuilt on every call, so a caller needing labels repeatedly can
     * keep the returned map instead of calling again.
     */
    public Map<String, String> getlabel() {
        // Allocating a new map here rather than clearing the old one means a map handed out by an
        // earlier call is never emptied or altered by a later call.
        applanguage = new HashMap<String, String>();
        // Keys are case-sensitive and used exactly as spelled, including unusual spellings like
        // this one, so a caller must pass the identical string. A trailing space inside a value is
        // kept as part of the text.
        applanguage.put("frindsuggestion","वे लोग जिन्हें शायद आप जानते होंगे ");
        applanguage.put("frindsuggestionbusiness","जिन अनुयायियों को आप जानते होंगे");
        applanguage.put("user","उपयोगकर्ता");
        applanguage.put("page","पेज");

        // The lblN names say nothing about their texts; what each stands for is seen only in its
        // value, so a caller must know the number it needs. The numbers rise through the method,
        // but HashMap keeps no insertion order, so iterating the map will not follow that
        // numbering.
        applanguage.put("lbl1","सभी सत्यापित खातों की सूची।");
        applanguage.put("lbl2","स्विच करने के लिए खाते पर क्लिक करें।");
        // The value ends with two spaces, which are stored and appear wherever the text is shown.
        applanguage.put("pleasewait","कृपया प्रतीक्षा करें  ");
        applanguage.put("lbl3","हम आपके सभी खातों को लोड कर रहे हैं !");
        // Several distinct keys, such as friend, friends, privacy1, serfriend and lbl166, hold the
        // same word; they are independent entries, so changing one leaves the others as they are.
        applanguage.put("friend","कनेक्शन");
        applanguage.put("follower","अनुयायि");

        // updatetitle and updatecontent read as a title and body, with ok as a button caption
        // beside them; the map does not link them, so the caller fetches each by its own key.
        applanguage.put("updatetitle","नया अपडेट मिला");
        applanguage.put("updatecontent","नई सुविधाओं और कार्यक्षमता का उपयोग करने के लिए कृपया बोला ऐप अपडेट करें।");
        applanguage.put("ok","ठीक");

        // Values may be long sentences containing single quotes; inside a Java string literal
        // single quotes need no escape, only double quotes and backslashes do.
        applanguage.put("lbl4","आपने कोई भी पोस्ट अपलोड नहीं की है! 'पोस्ट जोड़ें' बटन का उपयोग करके अपनी खुद की पोस्ट अपलोड करें या खोज बटन का उपयोग करके नये कनेक्शन बनाएं। ");
        applanguage.put("readmore","अधिक पढ़ें");
        applanguage.put("readless","कम पढ़ें");
        applanguage.put("comment","टिप्पणी");
        applanguage.put("post","पोस्ट");
        applanguage.put("lbl5","इसे मिटायें");
        applanguage.put("lbl6","रिपोर्ट करे");
        applanguage.put("lbl7","क्या आप इसे हटाना चाहते हैं ?");
        // yes and no are general captions usable with the many question-style prompts in this
        // method; the map stores only the texts and leaves pairing them to the caller.
        applanguage.put("yes","हाँ");
        applanguage.put("no","नहीं");
        applanguage.put("lbl8","क्या आप इसे रिपोर्ट करना चाहते हैं ?");
        applanguage.put("lbl9","क्या आप इस टैग को हटाना चाहते हैं ?");
        applanguage.put("lbl10","इसे रिपोर्ट करने के लिए धन्यवाद। हम जल्द ही इस पर कारवाई करेंगे ।");
        applanguage.put("lbl11","टैग हटाऔ");
        applanguage.put("lbl12","हमें कोई बातचीत नहीं मिली।");
        applanguage.put("lbl13","हमें कोई समूह नहीं मिला। अपना समूह बनाएं और बातचीत शुरू करें।");
        applanguage.put("lbl14","बिना पढ़े संदेश");

        // A prompt and the text shown after it sit under separate keys, for example lbl16 for the
        // action, lbl18 for the question and lbl17 for the acknowledgement, so each can be changed
        // on its own.
        applanguage.put("lbl15","इस प्रोफ़ाइल को ब्लॉक करें");
        applanguage.put("lbl16","इस प्रोफ़ाइल की रिपोर्ट करें");
        applanguage.put("lbl17","इस प्रोफ़ाइल की रिपोर्ट करने के लिए धन्यवाद। हम जल्द ही इस पर कारवाई करेंगे।");
        applanguage.put("lbl18","क्या आप इस प्रोफ़ाइल की रिपोर्ट करना चाहते हैं ?");
        applanguage.put("lbl19","क्या आप कनेक्शन निवेदन स्वीकार करना चाहते हैं ?");
        applanguage.put("lbl20","क्या आप कनेक्शन निवेदन को हटाना चाहते हैं?");
        applanguage.put("lbl21","क्या आप भेजे गए कनेक्शन निवेदन को रद्द करना चाहते हैं?");
        applanguage.put("lbl22","क्या आप इस व्यक्ति से कनेक्शनता करना चाहते हैं ?");
        applanguage.put("lbl23","क्या आप इस व्यक्ति को अनफ़ॉलो करना चाहते हैं?");
        applanguage.put("lbl24","क्या आप इस व्यक्ति को ब्लॉक करना चाहते हैं ?");
        applanguage.put("lbl25","क्या आप इस व्यक्ति को ब्लॉक सूची से हटाना चाहते हैं ?");
        applanguage.put("joinsince","कब से शामिल हों");
        applanguage.put("mutualfriend","आपसी कनेक्शन");
        applanguage.put("acceptreq","निवेदन स्वीकार करे");
        applanguage.put("friends","कनेक्शन");
        applanguage.put("requestsent","निमंत्रण भेजा गया");
        applanguage.put("addfriend","कनेक्शन बनाओ");
        // following and follow differ by a few letters and hold different texts, so mixing them up
        // at a call site returns the other caption instead of null, and nothing here catches it.
        applanguage.put("following","अनुगामी");
        applanguage.put("follow","अनुसरण करना");
        applanguage.put("message","संदेश");
        applanguage.put("acceptfrd","निवेदन स्वीकार करें");
        applanguage.put("removefrd","निवेदन हटा दें");
        applanguage.put("removeblock","ब्लॉक सूची से निकालें");

        applanguage.put("lbl26","कोई नया कनेक्शन अनुरोध नहीं।");
        applanguage.put("lbl27","सूची में कोई कनेक्शन मौजूद नहीं है।");
        applanguage.put("lbl28","कोई अनुयायी सूची में मौजूद नहीं है।");
        applanguage.put("lbl29","कोई नया भेजा गया कनेक्शन अनुरोध नहीं।");
        applanguage.put("lbl30","आप किसी को फॉलो नहीं कर रहे।");
        applanguage.put("lbl31","आपने किसी को ब्लॉक नहीं किया।");
        applanguage.put("people","लोग");
        applanguage.put("seeall","सभी देखें");
        applanguage.put("knownpeople","ज्ञात लोग");
        applanguage.put("serfriend","कनेक्शन");
        applanguage.put("notfoundword","शब्द का उपयोग करते हुए कुछ भी नहीं मिला। एक और शब्द की कोशिश करें।");
        applanguage.put("notfound","कुछ नहीं मिला। एक और शब्द की कोशिश करें।");
        applanguage.put("lbl32","इस पर टिप्पणी करने वाले पहले बनें।");
        applanguage.put("lbl33","इसे साझा करने के लिए पहले बनें।");

        applanguage.put("lbl34","इस पेज को प्रबंधित करने के लिए यहां क्लिक करें।");
        applanguage.put("lbl35","आपका पेज  सत्यापित नहीं है। सत्यापन के बाद आप अपने पेज का प्रबंधन करने में सक्षम होंगे।");
        applanguage.put("alreadytag","पहले से ही टैग है।");
        // privacy0 to privacy3 share a prefix with a digit suffix, so a privacy level from 0 to 3
        // maps to a key by appending the digit, e.g. level 2 gives privacy2; privacy3rs is a
        // separate key not reached that way.
        applanguage.put("privacy0","केवल मैं");
        applanguage.put("privacy1","कनेक्शन");
        applanguage.put("privacy2","सार्वजनिक");
        applanguage.put("privacy3","प्रकाशित");
        // The amount written in this text is plain text; nothing in this method calculates or
        // checks it.
        applanguage.put("privacy3rs","प्रकाशित (10 रुपये बोला पैसे)");
        applanguage.put("lbl36","यहाँ कुछ लिखें ...");
        applanguage.put("lbl37","'बोला पैसे' कमाने के लिए, अपनी प्रोफाइल पूरी कीजिए...");
        applanguage.put("lbl38","अपना प्रोफ़ाइल फ़ोटो अपलोड करें ...");
        applanguage.put("lbl39","अपना कवर फ़ोटो अपलोड करें ...");
        applanguage.put("lbl39verify","'बोला पैसे' कमाने के लिए, अपने खाते को सत्यापित करें...");
        applanguage.put("viewtag","टैग देखें ।");
        applanguage.put("addedtagpost","टैग पोस्ट जोड़ा गया ।");

        applanguage.put("shareown","खुद की पोस्ट साझा की।");
        applanguage.put("sharenotown","साझा पोस्ट।");
        applanguage.put("lbl40","हटाए");
        applanguage.put("lbl41","रिपोर्ट");
        applanguage.put("lbl42","छुपाएं");
        applanguage.put("lbl43","साझा करें");
        applanguage.put("lbl44","सहेजी गई पोस्ट से निकालें।");
        applanguage.put("lbl45","सेव करें");

        applanguage.put("lbl46","क्या आप इस पोस्ट को डिलीट करना चाहते हैं ?");
        applanguage.put("lbl47","क्या आप इस पोस्ट की रिपोर्ट करना चाहते हैं ?");
        // The inner double quotes are escaped with backslashes so they become characters of the
        // text instead of ending the literal.
        applanguage.put("lbl48","पोस्ट हटा दी गई \"मेरे सहेजे गए पोस्ट\" से।");
        applanguage.put("lbl49","सहेजा गया पोस्ट \"मेरे सहेजे गए पोस्ट\" में।");
        applanguage.put("lbl50","टैग खाते / पेज");
        applanguage.put("lbl51","इस पोस्ट से सभी टैग हटा दिए गए हैं।");
        // Each \n is stored as a real newline character, so "\n\n" leaves an empty line after the
        // text wherever line breaks are rendered; lbl193 holds the same text with one more newline
        // in front.
        applanguage.put("lbl52","बोला ऐप पर विशेष\n\n");
        applanguage.put("lbl53","पोस्ट देखने के लिए यहां क्लिक करें। \n");
        applanguage.put("lbl54","इस पोस्ट को रिपोर्ट करने के लिए धन्यवाद। हम जल्द ही इस पर कारवाई करेंगे।");
        applanguage.put("lbl55","हम इस पोस्ट को आपके फ़ीड से छुपाते हैं।");
        applanguage.put("lbl56","पोस्ट के साथ साझा करने के लिए पाठ लिखें।");
        applanguage.put("lbl57","पोस्ट साझा की गई।");


        applanguage.put("lbl58","इसे पसंद करने के लिए पहले बनें।");
        applanguage.put("lbl59","टिप्पणी लिखें।");
        applanguage.put("lbl60","टिप्पणी में कुछ लिखें।");
        // The character limit in this message is only wording; the map performs no length check,
        // so editing the number here changes no limit anywhere.
        applanguage.put("lbl61","टिप्पणी पाठ ५ हजार अक्षर से कम होना चाहिए।");
        applanguage.put("lbl62","इस पर टिप्पणी करने के लिए पहले बनें।");






        // you, youand and and are fragments for building sentences; youand ends with a space and
        // and has spaces on both sides, so joining them with names by plain concatenation keeps
        // single gaps between words.
        applanguage.put("you","आप");
        applanguage.put("youand","आप और ");
        applanguage.put("like","पसंद");
        applanguage.put("love","प्यार");
        applanguage.put("haha","हाहा");
        applanguage.put("wow","वाह");
        applanguage.put("sad","उदास");
        applanguage.put("angry","गुस्सा");
        applanguage.put("commentt","टिप्पणी");
        applanguage.put("comments","टिप्पणियाँ");
        applanguage.put("share","शेयर");
        applanguage.put("shares","शेयर");
        // The reaction keys like, love, haha, wow, sad and angry are plain lowercase words, so any
        // identifier spelled exactly the same can be used as the key directly.
        applanguage.put("and"," और ");
        applanguage.put("coomenttxt","टिप्पणी");
        applanguage.put("sharetxt","शेयर");

        // totalview and totalviews differ only in the spacing before the colon; both end with a
        // colon and a space, so a number appended after them, e.g. 42, reads as the label followed
        // by 42.
        applanguage.put("totalview","कुल दृश्य : ");
        applanguage.put("totalviews","कुल दृश्य  : ");
        applanguage.put("submit","जमा करें");
        applanguage.put("givefeedback_remove","प्रतिक्रिया दें");
        applanguage.put("lbl63","हमें अपनी प्रतिक्रिया देने के लिए धन्यवाद। यह हमें हमारे बोला ऐप को बेहतर बनाने में मदद करेगा।");
        applanguage.put("lbl64","प्रतिक्रिया देने में त्रुटि। पुनः प्रयास करें।");
        applanguage.put("lbl65","प्रतिक्रिया में कुछ लिखें।");
        applanguage.put("lbl66","पाठ ५ हजार अक्षर से कम होना चाहिए।");
        applanguage.put("internettitle","इंटरनेट कनेक्शन त्रुटि");
        // Hindi and Latin letters mix freely in one value, since Java strings hold any Unicode
        // characters.
        applanguage.put("internetcontent","कृपया इंटरनेट कनेक्टिविटी के लिए डेटा कनेक्टिविटी को सक्षम करें या WiFi से कनेक्ट करें।");
        applanguage.put("hello","नमस्ते! ");
        applanguage.put("addpost","पोस्ट जोड़ें");
        applanguage.put("lbl67","बोला धारा की जानकारी आपके लिए उपलब्ध है। \n यहां क्लिक करें।");
        applanguage.put("exitapp","क्या आप आवेदन से बाहर निकलना चाहते हैं?");
        applanguage.put("connectionerrortitle","कनेक्शन त्रुटि");
        applanguage.put("connectionerrorcontent","कृपया पुन: प्रयास करें।");
        // This run covers login, one-time password and password reset messages; the six-digit
        // length named in lbl71 and lbl74 is wording only and is not enforced by this map.
        applanguage.put("lbl68","पंजीकृत मोबाइल नंबर दर्ज करें।");
        applanguage.put("lbl69","पासवर्ड दर्ज करें।");
        applanguage.put("lbl70","आपने अमान्य मोबाइल नंबर दर्ज किया है।");
        applanguage.put("lbl71","खाता सत्यापित करने के लिए मोबाइल नंबर पर प्राप्त छह अंकों का ओटीपी दर्ज करें।");
        applanguage.put("lbl72","खाता लॉगिन में त्रुटि ।");
        applanguage.put("lbl73","आपका मोबाइल नंबर हमारे साथ पंजीकृत नहीं है। कृपया हमारे साथ पंजीकरण करने के लिए खाता बनाएँ।");
        applanguage.put("lbl74","मोबाइल नंबर पर प्राप्त छह अंकों का ओटीपी दर्ज करें।");
        applanguage.put("lbl75","ओटीपी भेजने में त्रुटि।");
        applanguage.put("lbl76","आपका मोबाइल नंबर किसी भी खाते से पंजीकृत नहीं है।");
        applanguage.put("lbl77","खाते के लिए पासवर्ड दर्ज करें।");
        applanguage.put("lbl78","खाते के लिए पासवर्ड पुनः लिखें।");
        applanguage.put("lbl79"," फिर से लिखा पासवर्ड से पासवर्ड का मिलान नहीं हुआ।");
        applanguage.put("lbl80","आपने गलत ओटीपी दर्ज किया है।");
        applanguage.put("lbl81","पासवर्ड बदला गया।");
        applanguage.put("lbl82","कृपया अपने पंजीकृत मोबाइल नंबर और नए पासवर्ड के साथ लॉगिन करें ।");
        applanguage.put("lbl83","पासवर्ड बदलने में त्रुटि।");
        applanguage.put("lbl84","कृपया प्रपत्र बंद करके पुनः प्रयास करें।");
        applanguage.put("lbl85","व्यक्तिगत");
        applanguage.put("lbl86","समूह");
        applanguage.put("lbl87","संदेश");
        applanguage.put("lbl88","संदेश यहाँ टाइप करें");
        applanguage.put("lbl89","फोटो चुनें");
        applanguage.put("lbl90","वीडियो चुनें");
        applanguage.put("lbl91","संदेश भेजें");
        applanguage.put("lbl92","नहीं");
        applanguage.put("lbl93","फोटो");
        applanguage.put("lbl94","वीडियो");
        // Ends with a colon and spaces, so whatever is concatenated after it follows the colon
        // directly.
        applanguage.put("lbl95","संदेश  :");
        applanguage.put("lbl96","फ़ाइल जोड़ें ");
        applanguage.put("lbl97","फोटोज ");
        applanguage.put("lbl98","गैलरी");
        applanguage.put("lbl99","फोटो संलग्न करें");
        // Ends with a colon and no number, so the maximum count reads correctly only once the
        // caller appends it.
        applanguage.put("lbl100","आप केवल अधिकतम फोटो का चयन कर सकते हैं  :");
        applanguage.put("lbl101","संदेश खाली नहीं हो सकता।");
        applanguage.put("lbl102","संदेश पाठ ५ हजार अक्षर से कम होना चाहिए।");
        applanguage.put("lbl103","फोटो चुनने में त्रुटि ।");
        // The size limit in these video messages is written out as text; the map holds no size
        // value, so changing the limit elsewhere leaves this wording unchanged and it has to be
        // edited by hand.
        applanguage.put("lbl104","आप कुल २00 एमबी वीडियो का चयन कर सकते हैं। कृपया २00 एमबी से कम वीडियो चुनें।");
        applanguage.put("lbl105","चुना गया वीडियो २00 एमबी से अधिक है। क्या आप संक्षिप्तीकरण का उपयोग करके आकार को कम करना चाहते हैं? इससे वीडियो की गुणवत्ता कम हो सकती है।");
        applanguage.put("lbl106","वीडियो चुनने में त्रुटि");
        applanguage.put("lbl107","कृपया गैलरी से .MP4 वीडियो फ़ाइल चुनें।");
        // lbl108 is present with an empty value, so get returns an empty string for it rather than
        // null and containsKey reports it as present.
        applanguage.put("lbl108","");

        applanguage.put("lbl109","टाइपिंग...");
        applanguage.put("lbl110","ऑनलाइन");
        // lbl111 ends with a colon and a space, so a time or name appended after it reads as one
        // caption.
        applanguage.put("lbl111","देखा  : ");
        applanguage.put("lbl112","ऑफलाइन");
        applanguage.put("lbl113","हमें कोई बातचीत नहीं मिली। बातचीत शुरू करने के लिए संदेश टाइप करें।");
        applanguage.put("lbl114","कोई आपसी कनेक्शन नहीं।");
        applanguage.put("lbl115","आपकी सूचनाएं।");
        applanguage.put("lbl116","आपके लिए कोई अधिसूचना नहीं है। सूचनाएं देखने के लिए कृपया पोस्ट अपलोड करें या किसी का अनुसरण करें।");
        applanguage.put("lbl117","अनुयायी।");
        applanguage.put("lbl118","अनुगामी।");
        applanguage.put("lbl119","ब्लॉक सूची।");
        applanguage.put("lbl120","अनुरोध प्राप्त हुआ।");
        applanguage.put("lbl121","कनेक्शन ");
        applanguage.put("lbl122","अनुयायी");
        applanguage.put("lbl123","निवेदन भेज दिया है");
        applanguage.put("lbl124","अनुगामी");
        applanguage.put("lbl125","ब्लॉक सूची");
        // Begins with a colon and a space instead of ending with one, so it reads properly only
        // when appended after other text.
        applanguage.put("lbl126",": पोस्ट अपलोड करें");
        applanguage.put("lbl127","यदि आप 'केवल मुझे' गोपनीयता चुनते हैं, तो सभी चुने हुए टैग हटा दिए जाएंगे। क्या आप पोस्ट के लिए 'केवल मैं' गोपनीयता सेट करना चाहते हैं  ?");
        applanguage.put("lbl128","आकार सीमा बढ़ने के कारण कुछ फोटो सूची से हटा दिए गए ।");
        applanguage.put("lbl129","यहां नाम लिखें");
        applanguage.put("lbl130","पोस्ट में कुछ दर्ज करें या फोटो या वीडियो अपलोड करें।");
        applanguage.put("lbl131","पोस्ट पाठ ५ हजार अक्षर से कम होना चाहिए।");
        applanguage.put("lbl132","अपलोड पोस्ट में चुना गया डेटा हटा दिया जाएगा। क्या आप अपलोड पोस्ट को रद्द करना चाहते हैं?");
        applanguage.put("lbl133","आपकी पोस्ट प्रकाशित को देने के लिए धन्यवाद। हम आपकी पोस्ट सत्यापन के बाद प्रकाशित करेंगे।");
        applanguage.put("lbl134","पोस्ट अपलोड किया गया।");
        applanguage.put("lbl135","पोस्ट अपलोड करने में त्रुटि।");
        applanguage.put("lbl136","बाद में पुन: प्रयास करें।");
        applanguage.put("lbl137","सहेजे गए पोस्ट");
        applanguage.put("lbl138","मेरे पोस्ट");
        applanguage.put("lbl139","पोस्ट");
        applanguage.put("lbl140","बोला सेक्शन की जानकारी जल्द मिलेगी। पुनः प्रयास करें।");
        applanguage.put("lbl141","आपने कोई पोस्ट सेव नहीं की।");
        applanguage.put("lbl142","यह पोस्ट हटा दी गई है  !");
        applanguage.put("lbl143","यह पोस्ट हटा दी गई है या आप इस पोस्ट को देखने के लिए अधिकृत व्यक्ति नहीं हैं!");
        applanguage.put("lbl144","पेज सूची");
        // The single quotes around the button name are ordinary characters here and need no
        // escaping.
        applanguage.put("lbl145","'खाता बनाएँ' पर क्लिक करके, मैं आपकी शर्तों और डेटा नीति से सहमत हूँ।");
        applanguage.put("lbl146","अपना पूरा नाम लिखे।");
        applanguage.put("lbl147","मोबाइल नंबर दर्ज करें।");
        applanguage.put("lbl148","गलत मोबाइल नंबर दर्ज किया गया।");
        applanguage.put("lbl149","खाते के लिए पासवर्ड दर्ज करें।");
        applanguage.put("lbl150","शहर चुनें।");
        applanguage.put("lbl151","हमारे नियम और डेटा नीति से सहमत पर क्लिक करें।");
        applanguage.put("lbl152","हम आपके लिए खाता बना रहे हैं !");
        applanguage.put("lbl153","खाता सफलतापूर्वक बनाया गया।");
        applanguage.put("lbl154","अपने खाते में प्रवेश करें।");
        applanguage.put("lbl155","खाता निर्माण में त्रुटि।");
        // The \n splits the message over two lines where newlines are rendered; the spaces around
        // it are kept too.
        applanguage.put("lbl156","आपका मोबाइल नंबर पहले से ही पंजीकृत है। \n क्या आप इस मोबाइल नंबर से लॉगिन करना चाहते हैं?");
        applanguage.put("lbl157","शहर चुनें");
        applanguage.put("lbl158","नांदेड़");
        applanguage.put("lbl159","यहां सर्च कीवर्ड टाइप करें।");
        applanguage.put("lbl160","सब");
        applanguage.put("lbl161","लोग");
        applanguage.put("lbl162","पेज");
        applanguage.put("lbl163","पद");
        applanguage.put("lbl164","बोला धारा");
        applanguage.put("lbl165","ज्ञात लोग");
        applanguage.put("lbl166","कनेक्शन");


        // lbl167video sits beside lbl167 as an extra key; keys are compared as whole strings, so
        // it never answers a lookup for lbl167 or any other number.
        applanguage.put("lbl167video","व्हिडिओ");
        applanguage.put("lbl167","शेयर में त्रुटि।");
        applanguage.put("lbl168","चुना हुआ वीडियो प्रारूप मान्य नहीं है।");
        applanguage.put("lbl169"," १0 से कम फोटो को साझा करें।");
        applanguage.put("lbl170","एक समय में केवल फोटो या वीडियो साझा करें।");
        applanguage.put("lbl171","पेज पंजीकरण");
        applanguage.put("lbl172","आपका पेज सफलतापूर्वक पंजीकृत किया गया है।");
        applanguage.put("lbl173","पेज पंजीकरण में त्रुटि।");
        applanguage.put("lbl174","आपका पेज नाम पहले से ही ऐप में किसी के द्वारा पंजीकृत है। किसी अन्य पेज नाम के साथ पुनः प्रयास करें।");
        applanguage.put("lbl175","हम आपके लिए पेज बना रहे हैं!");
        applanguage.put("lbl176","स्क्रीन के नीचे दाईं ओर 'रजिस्टर' बटन का उपयोग करके अपना पेज पंजीकृत करें।");
        applanguage.put("lbl177","पेज सेवा का चयन करें");
        applanguage.put("lbl178","पेज का नाम दर्ज करें।");
        applanguage.put("lbl179","स्थान प्रकार का चयन करें");
        applanguage.put("lbl180","मुख्य श्रेणी का चयन करें");
        applanguage.put("lbl181","उप श्रेणी का चयन करें");
        applanguage.put("lbl182","पेज सेवा का चयन करें");
        applanguage.put("lbl183","जिले का चयन करें");
        applanguage.put("lbl184","तालुका का चयन करें");
        applanguage.put("lbl185","गांव / शहर का चयन करें");
        applanguage.put("lbl186","तारीख");
        applanguage.put("lbl187","विषय");
        applanguage.put("lbl188","कनेक्शन");
        applanguage.put("lbl189","अनुगामी");
        applanguage.put("lbl190","पोस्ट");
        applanguage.put("lbl191","के बारे में");
        applanguage.put("lbl192","टैग किए गए पोस्ट के लिए आपकी स्वीकृति की आवश्यकता है| पोस्ट देखने के लिए यहां क्लिक करें|");
        // Same text as lbl52 with a leading newline, so when concatenated after other text it
        // starts on a new line.
        applanguage.put("lbl193","\nबोला ऐप पर विशेष\n\n");
        applanguage.put("lbl194","प्रोफ़ाइल देखने के लिए यहां क्लिक करें\n");
        applanguage.put("lbl195","सूचना अद्यतन करने में त्रुटि। पुनः प्रयास करें।");
        applanguage.put("lbl196","प्रोफाइल फोटो को हटाने में त्रुटि। पुनः प्रयास करें।");

        applanguage.put("lbl197","पुरुष");
        applanguage.put("lbl198","महिला");
        applanguage.put("lbl199","अन्य");
        applanguage.put("lbl200","क्या आप अपनी प्रोफ़ाइल फ़ोटो हटाना चाहते हैं?");
        applanguage.put("lbl201","क्या आप अपनी कवर फ़ोटो हटाना चाहते हैं?");
        applanguage.put("lbl202","कवर फोटो बदलें");
        applanguage.put("lbl203","कवर फोटो निकालें");
        applanguage.put("lbl204","प्रोफाइल फोटो बदलें");
        applanguage.put("lbl205","प्रोफ़ाइल फ़ोटो निकालें");
        applanguage.put("lbl206","गैलरी से कवर फोटो का चयन करें।");
        applanguage.put("lbl207","गैलरी से प्रोफाइल फोटो का चयन करें।");
        applanguage.put("lbl208","जिले का चयन करें *");
        applanguage.put("lbl209","तालुका का चयन करें *");
        applanguage.put("lbl210","गांव / शहर का चयन करें");
        // This limit is written with Devanagari digits, while lbl211_job further down states a
        // similar limit with ASCII digits; they are separate values, so editing one does not
        // update the other.
        applanguage.put("lbl211","आप केवल १७ एमबी आकार का फोटो चुन सकते हैं। कृपया १७ एमबी से कम आकार का फोटो चुनें।");
        applanguage.put("lbl212","कवर फोटो बदलने में त्रुटि।");
        applanguage.put("lbl213","प्रोफाइल फोटो बदलने में त्रुटि।");
        applanguage.put("lbl214","बाद में पुन: प्रयास करें।");
        applanguage.put("lbl215","ठीक");
        applanguage.put("lbl216","क्या आप अपनी फोटो हटाना चाहते हैं?");
        applanguage.put("lbl217","जानकारी : ");
        applanguage.put("lbl218","बचाना");

        // The \n puts the second sentence of each prompt on its own line.
        applanguage.put("needhelp","हम आपकी समस्या को हल करने की पूरी कोशिश करते हैं।\nअपनी समस्या यहां दर्ज करें।");
        applanguage.put("givefeedback","आपकी प्रतिक्रिया हमें हमारे बोला ऐप को बेहतर बनाने में मदद करेगी।\nअपनी प्रतिक्रिया यहां दर्ज करें।");
        applanguage.put("contactustitle","हमसे संपर्क करने के लिए धन्यवाद।");
        applanguage.put("contactuscontent","हम आपसे शीघ्र ही संपर्क करेंगे।");
        applanguage.put("contactusmessage","यहां कुछ लिखें ।");
        applanguage.put("contactuslargetext","पाठ ५ हजार अक्षर से कम होना चाहिए।");

        applanguage.put("selectpaymethod","पैसा पाने के लिए खाता चुनें।");
        // Only prompt texts are stored for these payment fields; no format rule for the numbers
        // they ask for is kept here.
        applanguage.put("enterpaytmno","Paytm खाते का मोबाइल नंबर लिखें।");
        applanguage.put("enterphonepeno","PhonePe खाते का मोबाइल नंबर लिखें।");
        applanguage.put("enterbankifsccode","बैंक IFSC कोड लिखें।");
        applanguage.put("enterbankaccountno","बैंक अकाउंट नंबर लिखें।");
        applanguage.put("enterbankusername","बैंक खाता उपयोगकर्ता का नाम लिखें।");
        applanguage.put("searchbuttext","खोज");
        applanguage.put("registerbola","Bola के साथ खाता बनाएँ");
        applanguage.put("registerfacebook","Facebook के साथ खाता बनाएँ");
        applanguage.put("registergoogle","Google के साथ खाता बनाएँ");

        // The notify keys are sentence fragments beginning with a space, so a name, a people
        // fragment, a verb fragment and a post-type fragment can be joined by plain concatenation
        // without adding separators.
        applanguage.put("notifyand"," और ");
        applanguage.put("notifypeoplesingle"," ने");
        applanguage.put("notifypeopleone"," व्यक्तीने");
        applanguage.put("notifypeoplemultiple"," व्यक्तियोंने");
        // notifylikeverb, notifycommentverb and notifyshareverb end mid-phrase, so they read as
        // complete text only when one of the notifypost fragments is appended after them.
        applanguage.put("notifylikeverb"," प्रतिक्रिया दी आपके");
        applanguage.put("notifycommentverb"," टिप्पणी की आपके");
        applanguage.put("notifyshareverb"," शेअर की आपके");
        applanguage.put("notifyfollowerverb"," आपके अनुयायी बने");
        applanguage.put("notifyreqreceiveverb"," ने आपको फ्रेंड रिक्वेस्ट भेज दी");
        applanguage.put("notifyfriendverb"," अब बोलापर आपके कनेक्शन है");
        applanguage.put("notifytagverb"," आपको टैग किया");

        // notifyposttext, notifypostimage and notifypostvideo finish the phrase begun by a verb
        // fragment; the caller picks the one matching the post type.
        applanguage.put("notifyposttext"," मजकूर पोस्टपर");
        applanguage.put("notifypostimage"," प्रतिमा पोस्टपर");
        applanguage.put("notifypostvideo"," व्हिडिओ पोस्टपर");


        // Paired user and page keys differ only in their suffix and the caller chooses the
        // variant; the trailing space in some of these values is part of the stored text.
        applanguage.put("noprofileheaduser","यह खता सत्यापित नहीं है ");
        applanguage.put("noprofileheadpage","यह पेज सत्यापित नहीं है ");
        applanguage.put("profileheaduser","सत्यापित खाता");
        applanguage.put("profileheadpage","सत्यापित पेज ");

        applanguage.put("dgnotifyheaduser","खाता सत्यापित करें");
        applanguage.put("dgnotifyheadpage","पेज सत्यापित करें");
        applanguage.put("dgnotifynotxt","सत्यापन अनुरोध जोड़ने के लिए + बटन का उपयोग करें।");

        applanguage.put("verifystatusinformationyes","बधाई हो ! हमने आपके खाते को सफलतापूर्वक सत्यापित कर दिया है।");
        applanguage.put("verifystatusinformationno","हमें आपका सत्यापन अनुरोध प्राप्त हुआ, जिस पर हम काम कर रहे हैं। कृपया पुनः प्रयास करें।");
        // Keys keep their unusual spellings, such as verifyremovelaert here and compselvilage
        // below, and lookups must use them letter for letter.
        applanguage.put("verifyremovelaert","क्या आप सत्यापन अनुरोध को हटाना चाहते हैं?");

        applanguage.put("scansadhar","आधार कार्ड क्यूआर कोड स्कैन करें");
        applanguage.put("adharcardalert","अमान्य आधार कार्ड क्यूआर कोड");
        applanguage.put("documentsend","भेजें");
        applanguage.put("documentsenderror","सत्यापन दस्तावेज़ भेजने में त्रुटि।");
        applanguage.put("addcomplaint","शिकायत जोड़ें");
        // sharecomptext1 has the same text as lbl52 but is its own entry, so either can change
        // without affecting the other.
        applanguage.put("sharecomptext1","बोला ऐप पर विशेष\n\n");
        applanguage.put("sharecomptext2","*अपने क्षेत्र की समस्याओं के खिलाफ अपनी शिकायत दर्ज करने के लिए, यहाँ क्लिक करें*\n");
        applanguage.put("complaintempty","अपने क्षेत्र में समस्याओं के खिलाफ अपनी शिकायत दर्ज करने के लिए, 'शिकायत जोड़ें' बटन पर क्लिक करें|");
        applanguage.put("postshowcomplaint","समस्याओं के खिलाफ शिकायत : ");
        applanguage.put("compupldname","शिकायत लिखिए");

        applanguage.put("compupldattach","क्या आप शिकायत करने के लिए फ़ाइल संलग्न करना चाहते हैं?");
        applanguage.put("compupldbutton","शिकायत अपलोड करें");
        applanguage.put("compuplddone","प्रकाशित के लिए अपनी शिकायत देने के लिए धन्यवाद। हम आपकी शिकायत को सत्यापन के बाद प्रकाशित करेंगे।");
        applanguage.put("compseldistrict","शिकायत क्षेत्र जिले का चयन करें");
        applanguage.put("compseltaluka","शिकायत क्षेत्र तालुका का चयन करें");

        applanguage.put("compselvilage","शिकायत क्षेत्र ग्राम / शहर का चयन करें");
        applanguage.put("regdepartmentone","शिकायत क्षेत्र विभाग का चयन करें");
        applanguage.put("anonimouspost","क्या आप बेनामी और गुप्त के रूप में शिकायत अपलोड करना चाहते हैं?");
        applanguage.put("upldcmplnt","शिकायत अपलोड करें");
        applanguage.put("editposttext","पोस्ट मज़मून");
        // editpostbut and editpostbutclose share a prefix but HashMap matches whole keys, so
        // neither lookup ever returns the other's text.
        applanguage.put("editpostbut","जतन करें");
        applanguage.put("editpostbutclose","बंद करे");
        applanguage.put("editpostmenu","संपादित करें");
        applanguage.put("editpostmsg","पोस्ट में कुछ दर्ज करें।");
        applanguage.put("posthistoryshow","संपादित इतिहास देखें");
        applanguage.put("posthistoryshownofound","संपादित इतिहास नहीं मिला।");

        applanguage.put("sharecattext","जानकारी देखने के लिए यहां क्लिक करें\n");
        applanguage.put("imageedit1","क्या आप फोटो को सहेजने के बिना बाहर निकलना चाहते हैं?");
        applanguage.put("imageedit2","सहेजें");
        applanguage.put("imageedit3","रद्द करना");
        applanguage.put("imageedit4","सब रद्द करो");
        applanguage.put("imageedit5","फोटो सफलतापूर्वक बच गई");
        applanguage.put("imageedit6","फोटो सहेजने में विफल");

        // The label_ keys only share a naming prefix that groups the editor tool captions; the
        // prefix has no effect on lookup.
        applanguage.put("label_brush","ब्रश");
        applanguage.put("label_emoji","इमोजी");
        applanguage.put("label_sticker","स्टिकर");
        applanguage.put("label_eraser","रबर");
        applanguage.put("label_text","मजकूर");
        applanguage.put("label_filter","फिल्टर");
        applanguage.put("label_adjust","समायोजित");



        // From here the texts concern the money feature; any amounts appear only inside the
        // wording and are not stored as numbers.
        applanguage.put("bolaredem","हमें आपका धन अनुरोध प्राप्त है। हम आपको जल्द ही वापस मिलेंगे।");
        applanguage.put("bolapublishpost","बोला पोस्ट में पब्लिश पोस्ट 'बोला पैसे' से पैसे काटेगा।\nयदि आप 'बोला पैसे' से पैसे नहीं निकालना चाहते थे तो अन्य गोपनीयता नीति का चयन करें।\nक्या आप प्रकाशित पोस्ट के साथ आगे बढ़ना चाहते हैं?");
        applanguage.put("label_publishpost","बोला पैसे मौजूद नहीं");
        applanguage.put("desc_publishpost","प्रकाशित के रूप में पोस्ट अपलोड करने के लिए आपके पास 'बोला पैसे' में पर्याप्त संतुलन नहीं है।\nआप गोपनीयता नीति को सार्वजनिक या कनेक्शन में बदल सकते हैं और पुनः प्रयास कर सकते हैं।");
        applanguage.put("bolamoneyhist","'बोला पैसे इतिहास' आपके खाते के लिए नहीं मिली।");
        // redeemmoney and redeemmoney1 both end with a currency sign and a space, so they read
        // completely only once an amount is appended; the \n in each starts the following part on
        // a new line.
        applanguage.put("redeemmoney","आपका खाता राशि शून्य है।\nन्यूनतम बोला पैसे = रु ");
        applanguage.put("redeemmoney1","\nन्यूनतम रिडीम मनी = रु ");
        applanguage.put("moneypost","पोस्ट");
        applanguage.put("receive","प्राप्त किया");
        applanguage.put("add","जोड़ा गया");
        applanguage.put("used","उपयोग किया गया");
        applanguage.put("redeem","रिडीम किया");
        applanguage.put("svagive","बोला से");
        applanguage.put("publish","पब्लिश पोस्ट के लिए");
        applanguage.put("likeget","पोस्ट रिएक्शन से");
        // The limit of 5 tags is stated in text only; this class keeps no count and enforces
        // nothing.
        applanguage.put("maxtaglimit","आप केवल पोस्ट में अधिकतम 5 लोगों को टैग कर सकते हैं।");
        applanguage.put("frindstatus","कनेक्शन कहानियाँ");

        // statuaddtext and statusempty1 hold identical text under separate keys, so they can
        // diverge later without either lookup changing.
        applanguage.put("statuaddtext","मेरी कहानी");
        applanguage.put("statusempty1","मेरी कहानी");
        applanguage.put("statusempty2","स्टोरी अपडेट जोड़ने के लिए टैप करें");
        applanguage.put("upldstatus","कहानी जोड़ें");
        applanguage.put("upldstatustit","कहानी लिखो");
        applanguage.put("upldstatusbut","कहानी अपलोड करें");
        applanguage.put("upldstatusfile","क्या आप फ़ाइल को कहानी में संलग्न करना चाहते हैं?");

        applanguage.put("upldstatusdone","आपकी कहानी अपलोड की गई थी। आपके सभी कनेक्शन आपकी कहानी देख सकते हैं।");
        // The \n characters put each listed alternative on its own line, with the connecting word
        // on a line between them.
        applanguage.put("verifyuser","आधार कार्ड स्कैन और आपकी सेल्फी \nया \nआधार कार्ड फोटो और वोटिंग कार्ड और आपकी सेल्फी");
        applanguage.put("verifypage","दुकान अधिनियम लाइसेंस \nया \nकंपनी पंजीकरण \nया \nअन्य दस्तावेज़");

        applanguage.put("profilerestrict","सत्यापित उपयोगकर्ता प्रोफ़ाइल फ़ोटो को बदला नहीं जा सकता।");
        applanguage.put("verifyposttext","आपको इस पोस्ट में टैग किया गया है। \nक्या आप टैग को स्वीकृत करना चाहते हैं और इस पोस्ट को अपनी टाइमलाइन और अपने कनेक्शन या अनुयायियों को दिखाना चाहते हैं?");
        applanguage.put("menubolajob","बोला जॉब प्रोफाइल");
        applanguage.put("menubolajobyes","अपना जॉब प्रोफाइल बनाएं|");
        applanguage.put("menubolajobno","संपादित करें / अपनी नौकरी प्रोफ़ाइल देखें|");

        applanguage.put("regusrname1","पूरा नाम दर्ज करें");
        applanguage.put("regusrnamefather1","पिता का नाम दर्ज करें");
        applanguage.put("regusrnamemother1","माँ का नाम दर्ज करें");
        applanguage.put("regusrnamesirname1","उपनाम दर्ज करें");
        applanguage.put("regdobtxt1","जन्मतिथि दर्ज करें");

        applanguage.put("regusrcnt1","संपर्क नंबर दर्ज करें");
        applanguage.put("regusrperaddress1","स्थायी पता दर्ज करें");
        applanguage.put("regusrcuraddress1","वर्तमान पता दर्ज करें");
        applanguage.put("aboutuserjobprofile","बोला जॉब प्रोफाइल");

        // lbl211_job and lbl103_job reuse earlier numbers with a suffix, but they are distinct
        // keys, so the lbl211 and lbl103 texts are not replaced by them.
        applanguage.put("lbl211_job","आप फ़ाइल का कुल 17 एमबी आकार चुन सकते हैं। कृपया 17 एमबी से कम फ़ाइल चुनें।");
        applanguage.put("lbl103_job","फ़ाइल चुनने में त्रुटि।");
        applanguage.put("isdocattach","संलग्न दस्तावेज़ देखें");
        // Returns the map now held in the field, filled above; the next call swaps the field to a
        // new map, so callers keep this returned reference rather than reading the field later.
        return applanguage;
    }
}
