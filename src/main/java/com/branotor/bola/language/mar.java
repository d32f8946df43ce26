/*
 * Supplies the Marathi display text for the app's screens as a map from fixed string keys to label
 * strings. A caller invokes getlabel, which allocates a new HashMap, fills it with one put per key
 * and returns it, leaving the same map in the applanguage field. Nothing is cached, so every call
 * rebuilds all entries and hands back a fresh map instance, while a map returned by an earlier
 * call is left as it was. A key that is never put here makes the returned map's get yield null, so
 * any key a screen looks up has to be added in this method.
 */
package com.branotor.bola.language;

import java.util.HashMap;
import java.util.Map;

/**
 * This file contain instruction labels of language
 *
 */
public class mar {
    /**
     * Holds the map built by the most recent getlabel call; it stays null until the first call,
     * because only getlabel assigns it.
     */
    Map<String, String> applanguage;
    /**
     * Builds the whole key-to-text table in one pass of sequential puts and returns it; the order
     * of the puts only matters if a key were repeated, in which case the later value would replace
     * the earlier one in the HashMap.
     */
    public Map<String, String> getlabel(){
        // A new map is created on every call instead of clearing the old one, so a map handed out
        // earlier is not emptied or refilled when this runs again.
        applanguage=new HashMap<>();

        // Suggestion headings come in two variants, one for personal accounts and one keyed with a
        // business suffix, and their texts differ only in the noun they end with.
        applanguage.put("frindsuggestion","तुम्ही कदाचित ओळखत असलेले  व्यक्ती ");

        applanguage.put("frindsuggestionbusiness","तुम्ही कदाचित ओळखत असलेले अनुयायी");

        applanguage.put("user","वापरकर्ता");

        applanguage.put("page","पेज");

        // The numbered lbl keys are plain strings: nothing here checks that the numbers are
        // contiguous or ordered, so a new label can take any unused key without renumbering the
        // rest.
        applanguage.put("lbl1","सर्व सत्यापित खात्यांची यादी.");

        applanguage.put("lbl2","खाते बदल करण्यासाठी खात्यावर क्लिक करा");

        // The trailing space inside the value is returned unchanged to the caller, as are the
        // doubled or trailing spaces in other values further down.
        applanguage.put("pleasewait","कृपया थांबा ");

        applanguage.put("lbl3","आम्ही आपले सर्व खाते लोड करत आहोत !");

        applanguage.put("friend","कनेक्शन");

        applanguage.put("follower","अनुयायी");

        // The title and the body of the new-update message are separate keys, so each can be
        // changed without touching the other.
        applanguage.put("updatetitle","नवीन अपडेट आढळले");

        applanguage.put("updatecontent","नवीन वैशिष्ट्ये आणि कार्यक्षमता वापरण्यासाठी बोला अॅप अपडेट करा.");

        applanguage.put("ok","ठीक आहे");

        // Single quotes inside a Java string literal need no escaping, so the quoted button name
        // stays part of the value as written.
        applanguage.put("lbl4","आपण कोणतीही पोस्ट अपलोड केलेली नाही! 'पोस्ट जोडा' बटण वापरून आपले स्वत: चे पोस्ट जोडा किंवा शोध बटण वापरून नवीन कनेक्शन बनवा.");

        applanguage.put("readmore","अधिक वाचा");

        applanguage.put("readless","कमी वाचा");

        applanguage.put("comment","टिप्पणी");

        applanguage.put("post","पोस्ट");

        // lbl5 and lbl40 carry the same text under different keys; editing one does not change the
        // other.
        applanguage.put("lbl5","हटवा");

        // This value starts with a possessive suffix, so on its own it reads as the continuation
        // of a preceding word rather than as a full sentence; lbl8 has the same shape.
        applanguage.put("lbl6","ची तक्रार नोंदवा");

        applanguage.put("lbl7","हटवू इच्छिता ?");

        applanguage.put("yes","होय");

        applanguage.put("no","नाही");

        applanguage.put("lbl8","ची तक्रार नोंदवू इच्छिता ?");

        // The lbl9 to lbl25 entries are yes/no confirmation questions about tags and connection,
        // follow and block actions, each kept under its own key.
        applanguage.put("lbl9","आपण हा टॅग काढून टाकू इच्छिता?");

        applanguage.put("lbl10","याची तक्रार केल्याबद्दल धन्यवाद. आम्ही लवकरच त्यावर कारवाई करू.");

        applanguage.put("lbl11","टॅग काढा.");

        applanguage.put("lbl12","आम्हाला कोणतेही संभाषण आढळले नाही.");

        applanguage.put("lbl13","आम्हाला कोणतेही समूह आढळले नाहीत. आपले समूह तयार करा आणि संभाषण सुरू करा.");

        applanguage.put("lbl14","न वाचलेले संदेश.");

        applanguage.put("lbl15","हे प्रोफाइल ब्लॉक करा");

        applanguage.put("lbl16","या प्रोफाइलची तक्रार नोंदवा");

        applanguage.put("lbl17","या प्रोफाइलची तक्रार केल्याबद्दल धन्यवाद. आम्ही लवकरच त्यावर कारवाई करू.");

        applanguage.put("lbl18","आपण या प्रोफाइलची तक्रार नोंदवू इच्छिता ?");

        applanguage.put("lbl19","आपण कनेक्शन विनंती स्वीकारू इच्छित आहात का?");

        applanguage.put("lbl20","आपण कनेक्शन विनंती हटवू इच्छित आहात का?");

        applanguage.put("lbl21","आपण पाठवलेली कनेक्शन विनंती रद्द करू इच्छिता?");

        applanguage.put("lbl22","आपण या व्यक्तीला आपल्या कनेक्शन यादी मधून काढू इच्छित आहात का?");

        applanguage.put("lbl23","आपण या व्यक्तीचे अनुयायी होणे रद्द करू इच्छिता?");

        applanguage.put("lbl24","आपण या व्यक्तीस ब्लॉक करू इच्छिता?");

        applanguage.put("lbl25","आपण या व्यक्तीस ब्लॉक लिस्ट मधून काढू इच्छिता?");

        // The value is a phrase that reads as a continuation of a preceding word, ending in
        // "joined", and carries no value of its own.
        applanguage.put("joinsince","पासून जॉईन झाले");

        applanguage.put("mutualfriend","परस्पर कनेक्शन");

        applanguage.put("acceptreq","विनंती स्वीकारा");

        // friends repeats the text of friend, and following repeats follower, yet each key has to
        // be present because a lookup of one key does not fall back to the other.
        applanguage.put("friends","कनेक्शन");

        applanguage.put("requestsent","विनंती पाठवली");

        applanguage.put("addfriend","कनेक्शन जोडा");

        applanguage.put("following","अनुयायी");

        applanguage.put("follow","अनुयायी बना");

        applanguage.put("message","संदेश");

        applanguage.put("acceptfrd","विनंती स्वीकारा");

        applanguage.put("removefrd","विनंती हटवा");

        applanguage.put("removeblock","ब्लॉक यादी मधून हटवा");

        applanguage.put("lbl26","नवीन कनेक्शन विनंत्या नाहीत.");

        applanguage.put("lbl27","सूचीमध्ये कोणतेही  कनेक्शन उपस्थित नाहीत.");

        applanguage.put("lbl28","सूचीमध्ये अनुयायी उपस्थित नाहीत.");

        applanguage.put("lbl29","नवीन पाठवलेली  कनेक्शन विनंती नाही.");

        applanguage.put("lbl30","आपण कोणाचेही अनुयायी नाही.");

        applanguage.put("lbl31","आपण कोणालाही ब्लॉक केलेले नाही.");

        applanguage.put("people","लोक");

        applanguage.put("seeall","सर्व पाहा");

        applanguage.put("knownpeople","ओळखीचे लोक");

        applanguage.put("serfriend","कनेक्शन");

        // notfoundword and notfound differ only by a leading word about the search term, so the
        // two keys hold separate texts.
        applanguage.put("notfoundword","शब्दावरून काहीही सापडले नाही. दुसरे शब्द वापरून पहा.");

        applanguage.put("notfound","काहीही सापडले नाही. दुसरे शब्द वापरून पहा.");

        applanguage.put("lbl32","यावर टिप्पणी देणारे सर्वप्रथम व्हा.");

        applanguage.put("lbl33","हे शेअर करणारे सर्वप्रथम व्हा.");

        applanguage.put("lbl34","हे पेज व्यवस्थापित करण्यासाठी येथे क्लिक करा.");

        applanguage.put("lbl35","आपले पेज सत्यापित केलेले नाही. सत्यापन झाल्यानंतर आपण आपले पेज व्यवस्थापित करण्यात सक्षम व्हाल.");

        applanguage.put("alreadytag","आधीपासूनच टॅग केले");

        // The privacy levels are stored as privacy0 through privacy3 plus the separate privacy3rs
        // variant; the amount inside that variant is fixed text and is not computed here.
        applanguage.put("privacy0","फक्त माझ्यासाठी");

        applanguage.put("privacy1","कनेक्शनकरिता");

        applanguage.put("privacy2","सार्वजनिक");

        applanguage.put("privacy3","प्रकाशित");

        applanguage.put("privacy3rs","प्रकाशित (10 रुपये बोला पैसे)");

        // lbl37 to lbl39verify are profile-completion prompts for a composer-style screen, each
        // ending with an ellipsis that is part of the value.
        applanguage.put("lbl36","येथे काहीतरी लिहा...");

        applanguage.put("lbl37","'बोला पैसे' कमविणे प्रारंभ करण्यासाठी, आपले प्रोफाइल पूर्ण करा...");

        applanguage.put("lbl38","आपला प्रोफाइल चित्र अपलोड करा...");

        applanguage.put("lbl39","आपला मुखपृष्ठ छायाचित्र अपलोड करा...");

        applanguage.put("lbl39verify","'बोला पैसे' कमविणे प्रारंभ करण्यासाठी, आपले खाते सत्यापित करा...");

        applanguage.put("viewtag","टॅग पहा");

        // These three values begin with a verb-suffix fragment and read as a continuation of a
        // preceding name.
        applanguage.put("addedtagpost","यांनी टॅग केलेले पोस्ट जोडले.");

        applanguage.put("shareown","नी स्वतःचे पोस्ट शेअर केले.");

        applanguage.put("sharenotown","नी पोस्ट शेअर केले.");

        // lbl40 to lbl57 are written without blank lines between the puts; the spacing does not
        // change the map.
        applanguage.put("lbl40","हटवा");
        applanguage.put("lbl41","तक्रार नोंदवा");
        applanguage.put("lbl42","लपवा");
        applanguage.put("lbl43","शेअर");
        applanguage.put("lbl44","जतन केलेल्या पोस्टमधून काढा");
        applanguage.put("lbl45","जतन करा");
        applanguage.put("lbl46","आपण हे पोस्ट हटवू इच्छिता ?");
        applanguage.put("lbl47","आपण या पोस्टची तक्रार नोंदवू इच्छिता ?");
        // The escaped double quotes become literal quotation marks inside the value around a
        // saved-posts name, and lbl49 repeats that pattern.
        applanguage.put("lbl48","\"माझे जतन केलेले पोस्ट\" मधून पोस्ट काढली.");
        applanguage.put("lbl49","\"माझे जतन केलेले पोस्ट\" मध्ये पोस्ट जतन केले.");
        applanguage.put("lbl50","टॅग केलेले खाते / पेज");
        applanguage.put("lbl51","सर्व टॅग या पोस्टमधून काढले.");
        // The two escaped newlines put line breaks after the heading in the returned string.
        applanguage.put("lbl52","बोला अॅप वर विशेष\n\n");
        applanguage.put("lbl53","पोस्ट पाहण्यासाठी येथे क्लिक करा\n");
        applanguage.put("lbl54","या पोस्टची तक्रार केल्याबद्दल धन्यवाद. आम्ही लवकरच यावर कारवाई करू.");
        applanguage.put("lbl55","आम्ही आपल्या फीडवरून हे पोस्ट लपवले आहे.");
        applanguage.put("lbl56","या पोस्टबद्दल काहीतरी लिहा .");
        applanguage.put("lbl57","पोस्ट शेअर केली.");

        // lbl32 and lbl62 both hold the same text as separate keys.
        applanguage.put("lbl58","हे आवडून घेणारे सर्वप्रथम व्हा.");

        applanguage.put("lbl59","टिप्पणी लिहा");

        applanguage.put("lbl60","टिप्पणीमध्ये काहीतरी लिहा.");

        // The value mentions a five-thousand-word limit only as text; nothing in this method
        // measures or enforces it, and the same holds for lbl66, lbl102, lbl131 and
        // contactuslargetext.
        applanguage.put("lbl61","टिप्पणी मजकूर ५ हजार शब्दापेक्षा कमी असणे आवश्यक आहे.");

        applanguage.put("lbl62","यावर टिप्पणी देणारे सर्वप्रथम व्हा.");

        // The trailing spaces in you and youand stay in the value, so concatenating a name
        // directly after either gives a spaced phrase.
        applanguage.put("you","आपण ");

        applanguage.put("youand","आपण आणि ");

        // like, love, haha, wow, sad and angry hold the reaction names under separate keys.
        applanguage.put("like","आवडले");

        applanguage.put("love","प्रेम");

        applanguage.put("haha","हा! हा!");

        applanguage.put("wow","व्वा");

        applanguage.put("sad","दुःखी");

        applanguage.put("angry","संतप्त");

        // commentt, comments and coomenttxt are distinct keys with their own values, so a lookup
        // has to use the exact spelling as written here.
        applanguage.put("commentt","टिप्पणी");

        applanguage.put("comments","प्रतिक्रिया ");

        applanguage.put("share","शेअर");

        applanguage.put("shares","शेअर्स");

        // The value has a space on both sides of the conjunction, unlike most other values.
        applanguage.put("and"," आणि ");

        applanguage.put("coomenttxt","टिप्पणी");

        applanguage.put("sharetxt","शेअर");

        // totalview and totalviews end with a colon and a space.
        applanguage.put("totalview","एकूण दृश्य : ");

        applanguage.put("totalviews","एकूण दृश्ये : ");

        applanguage.put("submit","सबमिट करा");

        // givefeedback_remove and givefeedback are distinct keys with different texts: one is a
        // short button label, the other a longer prompt.
        applanguage.put("givefeedback_remove","अभिप्राय द्या");

        applanguage.put("lbl63","आम्हाला आपला अभिप्राय दिल्याबद्दल धन्यवाद. हे आम्हाला आमची बोला अॅप सुधारण्यात मदत करेल.");

        applanguage.put("lbl64","अभिप्राय देताना त्रुटी. पुन्हा प्रयत्न करा.");

        applanguage.put("lbl65","काहीतरी लिहा. ");

        applanguage.put("lbl66","मजकूर  ५ हजार शब्दापेक्षा कमी असणे आवश्यक आहे.");

        // The internet-error title and body are separate keys, as are connectionerrortitle and
        // connectionerrorcontent below.
        applanguage.put("internettitle","इंटरनेट कनेक्शन त्रुटी");

        applanguage.put("internetcontent","कृपया डेटा कनेक्टिव्हिटी सक्षम करा किंवा इंटरनेट प्रवेशासाठी WiFi ला कनेक्ट करा.");

        applanguage.put("hello","नमस्ते ");

        applanguage.put("addpost","पोस्ट जोडा");

        // The embedded newline splits the value into an information line and a click-here line.
        applanguage.put("lbl67","आपल्यासाठी उपलब्ध असलेली बोला विभाग माहिती.\nयेथे क्लिक करा.");

        applanguage.put("exitapp","आपण हे अँप्लिकेशन बंद करू इच्छिता ?");

        applanguage.put("connectionerrortitle","कनेक्शन त्रुटी");

        applanguage.put("connectionerrorcontent","कृपया पुन्हा प्रयत्न करा.");

        // lbl68 to lbl84 hold login, OTP and password-change messages; the six-digit OTP length
        // appears only in the text and is not checked here.
        applanguage.put("lbl68","नोंदणीकृत मोबाइल क्रमांक प्रविष्ट करा.");

        applanguage.put("lbl69","पासवर्ड टाका.");

        applanguage.put("lbl70","आपण अवैध मोबाइल क्रमांक प्रविष्ट केला आहे.");

        applanguage.put("lbl71","खात्याचे सत्यापन करण्यासाठी मोबाइल क्रमांकावर प्राप्त झालेला सहा अंकी OTP प्रविष्ट करा.");

        applanguage.put("lbl72","खाते लॉगिनमध्ये त्रुटी.");

        applanguage.put("lbl73","आपला मोबाईल क्रमांक आमच्याकडे नोंदणीकृत नाही. कृपया आमच्याकडे नोंदणी करण्यासाठी खाते तयार करा.");

        applanguage.put("lbl74","मोबाइल क्रमांकावर प्राप्त झालेला सहा अंकी OTP प्रविष्ट करा.");

        applanguage.put("lbl75","OTP पाठविताना त्रुटी.");

        applanguage.put("lbl76","आपण दिलेला मोबाईल क्रमांक कोणत्याही खात्याशी नोंदणीकृत नाही.");

        applanguage.put("lbl77","खात्यासाठी पासवर्ड प्रविष्ट करा.");

        applanguage.put("lbl78","खात्यासाठी पासवर्ड पुन्हा टाइप करा.");

        applanguage.put("lbl79","पासवर्ड सह पुन्हा टाइप पासवर्ड जुळला नाही.");

        applanguage.put("lbl80","आपण चुकीचा OTP प्रविष्ट केला.");

        applanguage.put("lbl81","पासवर्ड बदला.");

        applanguage.put("lbl82","कृपया आपला नोंदणीकृत मोबाईल क्रमांक आणि नवीन पासवर्डसह लॉगिन करा.");

        applanguage.put("lbl83","पासवर्ड बदलताना त्रुटी.");

        applanguage.put("lbl84","कृपया फॉर्म बंद करून पुन्हा प्रयत्न करा.");

        // lbl85 to lbl113 hold chat texts such as tab names, input hints, attachment choices and
        // presence states.
        applanguage.put("lbl85","वैयक्तिक");

        applanguage.put("lbl86","समूह ");

        applanguage.put("lbl87","संदेश");

        applanguage.put("lbl88","येथे संदेश टाइप करा");

        applanguage.put("lbl89","छायाचित्र निवडा");

        applanguage.put("lbl90","व्हिडिओ निवडा");

        applanguage.put("lbl91","संदेश पाठवा");

        applanguage.put("lbl92","नाही");

        applanguage.put("lbl93","छायाचित्र");

        applanguage.put("lbl94","व्हिडिओ");

        applanguage.put("lbl95","संदेश :");

        applanguage.put("lbl96","फाईल जोडा");

        applanguage.put("lbl97","छायाचित्र");

        applanguage.put("lbl98","गॅलरी");

        applanguage.put("lbl99","छायाचित्र संलग्न करा");

        // The value ends with a colon and a space, so the returned text stops after the colon.
        applanguage.put("lbl100","आपण केवळ छायाचित्र निवडू शकता : ");

        applanguage.put("lbl101","संदेश रिक्त असू शकत नाही.");

        applanguage.put("lbl102","संदेश मजकूर  ५ हजार शब्दापेक्षा कमी असणे आवश्यक आहे.");

        applanguage.put("lbl103","छायाचित्र निवडताना त्रुटी.");

        // The 200 MB figure in lbl104 and lbl105 is fixed text written in Devanagari digits;
        // nothing in this method computes or enforces it.
        applanguage.put("lbl104","आपण केवळ २०० MB आकारापर्यंत व्हिडिओ निवडू शकता. कृपया २०० MB आकारापेक्षा कमी व्हिडिओ निवडा.");

        applanguage.put("lbl105","निवडलेला व्हिडिओ २०० MB पेक्षा मोठा आहे. आपण कम्प्रेशन वापरून आकार कमी करू इच्छिता ? यामुळे व्हिडिओची गुणवत्ता कमी होऊ शकते.");

        applanguage.put("lbl106","व्हिडिओ निवडताना त्रुटी.");

        applanguage.put("lbl107","कृपया गॅलरीमधील  .MP4 व्हिडिओ फाइल निवडा.");

        // lbl108 is present with an empty value, so a lookup returns an empty string rather than
        // null.
        applanguage.put("lbl108","");

        applanguage.put("lbl109","लिहीत आहे ...");

        applanguage.put("lbl110","ऑनलाइन");

        applanguage.put("lbl111","शेवटचे पाहिलेले : ");

        applanguage.put("lbl112","ऑफलाइन");

        applanguage.put("lbl113","आम्हाला कोणतेही संभाषण आढळले नाही. संभाषण सुरू करण्यासाठी संदेश लिहा .");

        applanguage.put("lbl114","कोणतेही परस्पर कनेक्शन नाहीत.");

        // lbl115 to lbl125 label notification and connection lists; lbl118 and lbl124 hold the
        // same text, as do lbl119 and lbl125.
        applanguage.put("lbl115","आपल्या सूचना");

        applanguage.put("lbl116","आपल्यासाठी कोणत्याही सूचना नाहीत. कृपया पोस्ट अपलोड करा किंवा सूचना पहाण्यासाठी एखाद्याचे अनुसरण करा.");

        applanguage.put("lbl117","आपले अनुयायी");

        applanguage.put("lbl118","आपण अनुयायी आहात");

        applanguage.put("lbl119","ब्लॉक यादी");

        applanguage.put("lbl120","प्राप्त विनंती");

        applanguage.put("lbl121","कनेक्शन ");

        applanguage.put("lbl122","अनुयायी");

        applanguage.put("lbl123","विनंती पाठविली");

        applanguage.put("lbl124","आपण अनुयायी आहात");

        applanguage.put("lbl125","ब्लॉक यादी");

        applanguage.put("lbl126",": पोस्ट अपलोड करा.");

        // The question in lbl127 says that choosing the most restricted privacy level removes all
        // selected tags; that removal happens outside this method.
        applanguage.put("lbl127","आपण 'फक्त माझ्यासाठी' गोपनीयता निवडल्यास सर्व निवडलेले टॅग काढले जातील. आपण पोस्टसाठी 'फक्त माझ्यासाठी' गोपनीयता सेट करू इच्छिता ?");

        applanguage.put("lbl128","आकार मर्यादा वाढल्यामुळे सूचीमधून काही छायाचित्र काढली .");

        applanguage.put("lbl129","नाव येथे टाईप करा.");

        applanguage.put("lbl130","पोस्टमध्ये काहीतरी प्रविष्ट करा किंवा छायाचित्र किंवा व्हिडिओ अपलोड करा.");

        applanguage.put("lbl131","पोस्ट मजकूर  ५ हजार शब्दापेक्षा कमी असणे आवश्यक आहे.");

        applanguage.put("lbl132","अपलोड पोस्टमध्ये निवडलेला डेटा काढला जाईल. आपण पोस्ट अपलोड रद्द करू इच्छिता ?");

        // lbl133 to lbl143 cover post publishing, upload results, saved and own posts, and deleted
        // or hidden posts.
        applanguage.put("lbl133","आपले पोस्ट प्रकाशित करण्यासाठी दिल्याबद्दल धन्यवाद. पोस्टचे सत्यापन केल्यानंतर आम्ही पोस्ट प्रकाशित करू.");

        applanguage.put("lbl134","पोस्ट अपलोड केले.");

        applanguage.put("lbl135","पोस्ट अपलोड करताना त्रुटी.");

        applanguage.put("lbl136","कृपया पुन्हा प्रयत्न करा.");

        applanguage.put("lbl137","जतन केलेले पोस्ट");

        applanguage.put("lbl138","माझे पोस्ट");

        applanguage.put("lbl139","पोस्ट");

        applanguage.put("lbl140","बोला विभाग लवकरच माहिती उपलब्ध करेल. पुन्हा प्रयत्न करा.");

        applanguage.put("lbl141","आपण कोणत्याही पोस्ट्स जतन केल्या नाहीत.");

        applanguage.put("lbl142","हे पोस्ट हटविले आहे !");

        applanguage.put("lbl143","हे पोस्ट हटविले आहे किंवा आपण हे पोस्ट पाहण्यासाठी अधिकृत व्यक्ती नाही !");

        applanguage.put("lbl144","पेज यादी");

        // lbl145 to lbl156 are account-creation prompts and results; lbl156 uses a newline to
        // split a notice from a follow-up question.
        applanguage.put("lbl145","'खाते तयार करा' वर क्लिक करून, मी आपल्या अटी आणि डेटा धोरणास सहमती देतो.");

        applanguage.put("lbl146","पूर्ण नाव लिहा.");

        applanguage.put("lbl147","मोबाइल क्रमांक प्रविष्ट करा.");

        applanguage.put("lbl148","अयोग्य मोबाइल क्रमांक प्रविष्ट केला.");

        applanguage.put("lbl149","खात्यासाठी पासवर्ड प्रविष्ट करा.");

        applanguage.put("lbl150","शहर निवडा.");

        applanguage.put("lbl151","आमच्या अटी आणि डेटा धोरणाशी सहमत होण्यावर क्लिक करा.");

        applanguage.put("lbl152","आम्ही आपले खाते तयार करीत आहोत !");

        applanguage.put("lbl153","खाते यशस्वीरित्या तयार केले");

        applanguage.put("lbl154","आपल्या खात्यात लॉग इन करा.");

        applanguage.put("lbl155","खाते निर्मितीमध्ये त्रुटी.");

        applanguage.put("lbl156","तुमचा मोबाइल क्रमांक आधीच नोंदणीकृत आहे.\nतुम्हाला सध्याचा मोबाइल क्रमांक वरुन लॉग इन करायचे आहे का?");

        applanguage.put("lbl157","शहर निवडा");

        // lbl158 holds one fixed place name as its value.
        applanguage.put("lbl158","नांदेड");

        // The value starts with a space, which callers receive as part of the text.
        applanguage.put("lbl159"," येथे शोध शब्द टाईप करा.");

        applanguage.put("lbl160","सर्व");

        applanguage.put("lbl161","लोक");

        applanguage.put("lbl162","पेज");

        applanguage.put("lbl163","पोस्ट");

        applanguage.put("lbl164","बोला विभाग");

        applanguage.put("lbl165","ओळखीचे लोक");

        applanguage.put("lbl166","कनेक्शन");

        // lbl167video and lbl167 are separate keys with unrelated values: a media type name and a
        // share error.
        applanguage.put("lbl167video","व्हिडिओ");

        applanguage.put("lbl167","शेअरमध्ये त्रुटी");

        applanguage.put("lbl168","निवडलेला व्हिडिओ स्वरूप वैध नाही.");

        // The value begins with a space, and the photo count in it is fixed text that this method
        // does not check.
        applanguage.put("lbl169"," १0 पेक्षा कमी छायाचित्र शेअर करा.");

        applanguage.put("lbl170","एकाचवेळी फक्त छायाचित्र किंवा व्हिडिओ शेअर करा.");

        // lbl171 to lbl185 are page-registration texts, including prompts for service, name,
        // location, categories and district, taluka and village pickers.
        applanguage.put("lbl171","पेज नोंदणी");

        applanguage.put("lbl172","आपले पेज यशस्वीपणे नोंदणीकृत झाले.");

        applanguage.put("lbl173","पेज नोंदणीमध्ये त्रुटी.");

        applanguage.put("lbl174","आपल्या पेजचे नाव आधीपासूनच अॅपमध्ये कोणीतरी नोंदणी केलेले आहे. कृपया दुसऱ्या नावाने प्रयत्न करा.");

        applanguage.put("lbl175","आम्ही आपल्यासाठी पेज तयार करीत आहोत !");

        applanguage.put("lbl176","स्क्रीनच्या तळाशी उजवीकडे 'नोंदणी' बटण वापरून आपल्या पेजची नोंदणी करा.");

        applanguage.put("lbl177","पेजची  सेवा निवडा.");

        applanguage.put("lbl178","पेजचे नाव प्रविष्ट करा.");

        applanguage.put("lbl179","स्थान निवडा");

        applanguage.put("lbl180","मुख्य श्रेणी निवडा");

        applanguage.put("lbl181","उप श्रेणी निवडा");

        applanguage.put("lbl182","पेज सेवा निवडा");

        applanguage.put("lbl183","जिल्हा निवडा");

        applanguage.put("lbl184","तालुका निवडा");

        applanguage.put("lbl185","गाव / शहर निवडा");

        applanguage.put("lbl186","दिनांक");

        applanguage.put("lbl187","विषय");

        applanguage.put("lbl188","कनेक्शन");

        applanguage.put("lbl189","अनुयायी");

        applanguage.put("lbl190","पोस्ट");

        applanguage.put("lbl191","बदल");

        applanguage.put("lbl192","टॅग केलेल्या पोस्टसाठी आपली मंजूरी आवश्यक आहे. पोस्ट पाहण्यासाठी येथे क्लिक करा.");

        // lbl193 starts with a newline, unlike lbl52, which has the same heading without it.
        applanguage.put("lbl193","\nबोला अॅप वर विशेष\n\n");

        applanguage.put("lbl194","प्रोफाइल पाहण्यासाठी येथे क्लिक करा\n");

        applanguage.put("lbl195","माहिती अद्ययावत करताना त्रुटी. पुन्हा प्रयत्न करा.");

        applanguage.put("lbl196","प्रोफाइल चित्र काढण्यात त्रुटी. पुन्हा प्रयत्न करा.");

        // lbl197 to lbl199 are the three gender option labels.
        applanguage.put("lbl197","पुरूष");

        applanguage.put("lbl198","स्त्री");

        applanguage.put("lbl199","इतर");

        applanguage.put("lbl200","आपण प्रोफाइल चित्र काढू इच्छिता ?");

        applanguage.put("lbl201","आपण परिचय चित्र काढू इच्छिता ?");

        applanguage.put("lbl202","कव्हर चित्र बदला");

        applanguage.put("lbl203","कव्हर चित्र काढा");

        applanguage.put("lbl204","प्रोफाइल चित्र बदला");

        applanguage.put("lbl205","प्रोफाइल चित्र काढा");

        applanguage.put("lbl206","गॅलरीमधून कव्हर छायाचित्र निवडा.");

        applanguage.put("lbl207","गॅलरीमधून प्रोफाइल छायाचित्र निवडा.");

        // lbl208 and lbl209 end with an asterisk, unlike lbl183 and lbl184, which have the same
        // wording without it.
        applanguage.put("lbl208","जिल्हा निवडा*");

        applanguage.put("lbl209","तालुका निवडा*");

        applanguage.put("lbl210","गाव / शहर निवडा");

        // The 17 MB limit is written in Devanagari digits here and in ASCII digits in lbl211_job,
        // and neither value enforces it.
        applanguage.put("lbl211","आपण केवळ १७ MB आकारापर्यंत छायाचित्र निवडू शकता. कृपया १७ MB आकारा पेक्षा कमी छायाचित्र निवडा.");

        applanguage.put("lbl212","कव्हर चित्र बदलताना त्रुटी.");

        applanguage.put("lbl213","प्रोफाइल चित्र बदलताना त्रुटी.");

        applanguage.put("lbl214","कृपया पुन्हा प्रयत्न करा.");

        applanguage.put("lbl215","ठीक आहे");

        applanguage.put("lbl216","आपण आपले चित्र काढू इच्छिता ?");

        applanguage.put("lbl217","माहिती : ");

        applanguage.put("lbl218","जतन करा");

        // needhelp and givefeedback each use a newline to put the input prompt on its own line.
        applanguage.put("needhelp","आम्ही आपल्या समस्येचे निराकरण करण्याचा प्रयत्न करतो.\nयेथे आपला प्रश्न प्रविष्ट करा.");

        applanguage.put("givefeedback","आपला अभिप्राय आम्हाला आमच्या बोला अॅप सुधारण्यास मदत करेल.\nयेथे आपला अभिप्राय प्रविष्ट करा.");

        applanguage.put("contactustitle","आमच्याशी संपर्क साधल्याबद्दल धन्यवाद.");

        applanguage.put("contactuscontent","आम्ही लवकरच आपल्याशी संपर्क साधू.");

        applanguage.put("contactusmessage","येथे काही मजकूर लिहा.");

        applanguage.put("contactuslargetext","मजकूर  ५ हजार शब्दापेक्षा कमी असणे आवश्यक आहे.");

        // These keys prompt for the payout account: a method choice, two wallet mobile numbers and
        // the bank IFSC, account number and holder name.
        applanguage.put("selectpaymethod","पैसे मिळविण्यासाठी खाते निवडा.");

        applanguage.put("enterpaytmno","पेटीएम खात्याचा मोबाइल क्रमांक प्रविष्ट करा.");

        applanguage.put("enterphonepeno","PhonePe खात्याचा मोबाइल क्रमांक प्रविष्ट करा.");

        applanguage.put("enterbankifsccode","बँक IFSC कोड प्रविष्ट करा.");

        applanguage.put("enterbankaccountno","बँक खाते क्रमांक प्रविष्ट करा.");

        applanguage.put("enterbankusername","बँक खाते वापरकर्त्याचे नाव प्रविष्ट करा.");

        applanguage.put("searchbuttext","शोध");

        // The three register keys hold parallel button texts that differ only in the sign-up
        // service name.
        applanguage.put("registerbola","Bola सह खाते तयार करा");

        applanguage.put("registerfacebook","Facebook सह खाते तयार करा");

        applanguage.put("registergoogle","Google सह खाते तयार करा");

        // The notify values are sentence fragments with leading spaces, such as a conjunction,
        // person-count suffixes, a verb phrase and a post-type phrase, so they read as parts to be
        // joined after a name.
        applanguage.put("notifyand"," आणि ");

        applanguage.put("notifypeoplesingle"," ने");

        applanguage.put("notifypeopleone"," व्यक्तीने");

        applanguage.put("notifypeoplemultiple"," व्यक्तींनी");

        applanguage.put("notifylikeverb"," प्रतिक्रिया दिली तुमच्या");

        applanguage.put("notifycommentverb"," टिप्पणी दिली तुमच्या");

        applanguage.put("notifyshareverb"," शेअर केले तुमच्या");

        applanguage.put("notifyfollowerverb"," तुमचे अनुयायी बनले");

        applanguage.put("notifyreqreceiveverb"," तुम्हाला मैत्रीसाठी विनंती पाठविली");

        applanguage.put("notifyfriendverb"," आता बोलावर आपले कनेक्शन आहेत");

        applanguage.put("notifytagverb"," आपल्याला टॅग केले");

        applanguage.put("notifyposttext"," मजकूर पोस्टवर");

        applanguage.put("notifypostimage"," छायाचित्र पोस्टवर");

        applanguage.put("notifypostvideo"," व्हिडिओ पोस्टवर");

        // These keys cover verification headings, a hint for adding a request, status messages and
        // the document scan and send texts.
        applanguage.put("noprofileheaduser","सत्यापित खाते नाही");

        applanguage.put("noprofileheadpage","सत्यापित पेज नाही");

        applanguage.put("profileheaduser","सत्यापित खाते");

        applanguage.put("profileheadpage","सत्यापित पेज");

        applanguage.put("dgnotifyheaduser","खाते सत्यापित करा");

        applanguage.put("dgnotifyheadpage","पेज सत्यापित करा");

        applanguage.put("dgnotifynotxt","सत्यापन विनंती जोडण्यासाठी + बटण वापरा.");

        applanguage.put("verifystatusinformationyes","अभिनंदन !आम्ही आपले खाते यशस्वीरित्या सत्यापित केले आहे.");

        applanguage.put("verifystatusinformationno","आम्हाला आपली सत्यापन विनंती मिळाली आहे, आम्ही त्यावर काम करत आहोत. कृपया काही वेळानंतर तपासा.");

        applanguage.put("verifyremovelaert","आपण सत्यापन विनंती काढून टाकू इच्छिता?");

        applanguage.put("scansadhar","स्कॅन आधार कार्ड क्यूआर कोड");

        applanguage.put("adharcardalert","अवैध आधार कार्ड क्यूआर कोड");

        applanguage.put("documentsend","पाठवा");

        applanguage.put("documentsenderror","सत्यापन दस्तऐवज पाठविण्यात त्रुटी.");

        // The complaint keys hold the upload form labels, area pickers, an anonymity question and
        // share texts; sharecomptext1 repeats the value of lbl52.
        applanguage.put("addcomplaint","तक्रार जोडा");

        applanguage.put("sharecomptext1","बोला अॅप वर विशेष\n\n");

        applanguage.put("sharecomptext2","*आपल्या क्षेत्रातील समस्यांविरूद्ध आपली तक्रार नोंदविण्यासाठी येथे क्लिक करा*\n");

        applanguage.put("complaintempty","आपल्या क्षेत्रामधील समस्यांविरूद्ध आपली तक्रार नोंदविण्यासाठी 'तक्रार जोडा' बटणावर क्लिक करा.");

        applanguage.put("postshowcomplaint","समस्यांविरूद्ध तक्रार : ");

        applanguage.put("compupldname","तक्रार लिहा");

        applanguage.put("compupldattach","आपल्याला तक्रारीसाठी फाइल जोडायची आहे का?");

        applanguage.put("compupldbutton","तक्रार अपलोड करा");

        applanguage.put("compuplddone","आपली तक्रार प्रकाशित केल्याबद्दल धन्यवाद. आम्ही आपली तक्रार पडताळणीनंतर प्रकाशित करू.");

        applanguage.put("compseldistrict","तक्रार क्षेत्र जिल्हा निवडा");

        applanguage.put("compseltaluka","तक्रार क्षेत्र तालुका निवडा");

        applanguage.put("compselvilage","तक्रार क्षेत्र गाव / शहर निवडा");

        applanguage.put("regdepartmentone","तक्रार क्षेत्र विभाग निवडा");

        applanguage.put("anonimouspost","आपण अनामिक आणि गुपित म्हणून तक्रार अपलोड करू इच्छिता?");

        applanguage.put("upldcmplnt","तक्रार अपलोड करा");

        // The editpost keys and the history keys label post editing and its edit history.
        applanguage.put("editposttext","पोस्ट मजकूर");

        applanguage.put("editpostbut","जतन करा");

        applanguage.put("editpostbutclose","बंद");

        applanguage.put("editpostmenu","संपादन करणे");

        applanguage.put("editpostmsg","पोस्टमध्ये काहीतरी प्रविष्ट करा.");

        applanguage.put("posthistoryshow","संपादित इतिहास पहा");

        applanguage.put("posthistoryshownofound","संपादित इतिहास आढळला नाही.");

        applanguage.put("sharecattext","माहिती पाहण्यासाठी येथे क्लिक करा\n");

        // imageedit1 to imageedit6 and the label_ keys name image-editor prompts and tool names.
        applanguage.put("imageedit1","आपण प्रतिमा जतन केल्याशिवाय बाहेर पडू इच्छिता?");

        applanguage.put("imageedit2","जतन करा");

        applanguage.put("imageedit3","रद्द करा");

        applanguage.put("imageedit4","सर्व रद्द करा");

        applanguage.put("imageedit5","प्रतिमा यशस्वीरित्या जतन केली");

        applanguage.put("imageedit6","प्रतिमा जतन करण्यात अयशस्वी");

        applanguage.put("label_brush","ब्रश");

        applanguage.put("label_emoji","इमोजी");

        applanguage.put("label_sticker","स्टिकर");

        applanguage.put("label_eraser","रबर");

        applanguage.put("label_text","मजकूर");

        applanguage.put("label_filter","फिल्टर");

        applanguage.put("label_adjust","समायोजित");

        // These keys hold wallet-style money messages; redeemmoney and redeemmoney1 end with a
        // currency word followed by a space and carry no amount.
        applanguage.put("bolaredem","आम्ही आपल्या पैशाची विनंती प्राप्त करतो. आम्ही लवकरच आपल्याकडे परत येऊ.");

        applanguage.put("bolapublishpost","बोला अॅप मधील पोस्ट प्रकाशित करा 'बोला पैसे' धून पैसे कमी करेल.\nआपल्याला 'बोला पैसे' तून पैसे काढायचे नसल्यास इतर गोपनीयता धोरण निवडा.\nआपण प्रकाशित पोस्टसह पुढे जाऊ इच्छिता?");

        applanguage.put("label_publishpost","बोला पैसे उपस्थित नाही");

        applanguage.put("desc_publishpost","आपल्याकडे 'बोला पैसे' म्हणून पैसे प्रकाशित करण्यासाठी पुरेसे शिल्लक नाही.\nआपण गोपनीयता धोरण सार्वजनिक किंवा कनेक्शनमध्ये बदलू शकता आणि पुन्हा प्रयत्न करू शकता.");

        applanguage.put("bolamoneyhist","आपल्या खात्यासाठी 'बोला पैसे इतिहास' आढळला नाही.");

        applanguage.put("redeemmoney","आपल्या खात्याची रक्कम शून्य आहे.\nकिमान बोला पैसे = रुपये ");

        applanguage.put("redeemmoney1","\nकिमान रिडीम पैसे = रुपये ");

        applanguage.put("moneypost","पोस्ट");

        // receive, add, used and redeem, along with svagive, publish and likeget, are short labels
        // for transaction types and sources.
        applanguage.put("receive","मिळाले");

        applanguage.put("add","जोडले");

        applanguage.put("used","वापरलेले");

        applanguage.put("redeem","सोडवले");

        applanguage.put("svagive","बोलापासून");

        applanguage.put("publish","प्रकाशित पोस्टसाठी");

        applanguage.put("likeget","पोस्ट प्रतिक्रिया पासून");

        // The limit of 5 tags appears only in this text; nothing in this method counts tags.
        applanguage.put("maxtaglimit","आपण केवळ पोस्टमध्ये जास्तीत जास्त 5 लोकांना टॅग करू शकता.");

        // The status keys label the story feature: headings, an empty-state prompt, the upload
        // form and a confirmation.
        applanguage.put("frindstatus","कनेक्शनच्या कथा");

        applanguage.put("statuaddtext","माझी गोष्ट");

        applanguage.put("statusempty1","माझी गोष्ट");

        applanguage.put("statusempty2","गोष्ट अद्यतन जोडण्यासाठी टॅप करा");

        applanguage.put("upldstatus","गोष्ट जोडा");

        applanguage.put("upldstatustit","गोष्ट लिहा");

        applanguage.put("upldstatusbut","गोष्ट अपलोड करा");

        applanguage.put("upldstatusfile","आपल्याला फाईलमध्ये गोष्ट जोडायची आहे का?");

        applanguage.put("upldstatusdone","आपली कथा अपलोड केली होती. आपले सर्व कनेक्शन आपली कथा पाहू शकतात.");

        // The embedded newlines put each document choice on its own line, with the word for "or"
        // on a line by itself.
        applanguage.put("verifyuser","आधार कार्ड स्कॅन आणि तुमची सेल्फी \nकिंवा \nआधार कार्ड फोटो आणि मतदान कार्ड आणि आपला सेल्फी");

        applanguage.put("verifypage","दुकान कायदा परवाना \nकिंवा \nकंपनी नोंदणी \nकिंवा \nइतर दस्तऐवज");

        // profilerestrict states a rule about verified profiles only as text; the rule itself is
        // not applied here.
        applanguage.put("profilerestrict","सत्यापित वापरकर्ता प्रोफाइल फोटो बदलला जाऊ शकत नाही.");

        applanguage.put("verifyposttext","आपल्याला या पोस्टमध्ये टॅग केले आहे. \nआपण टॅगला मंजूरी देऊ इच्छिता आणि हे पोस्ट आपल्या टाइमलाइनवर आणि आपले कनेक्शन किंवा अनुयायी फीडवर दर्शवू इच्छिता?");

        // The menubolajob keys hold a menu title and two alternate prompts, one for creating a job
        // profile and one for editing or viewing it.
        applanguage.put("menubolajob","बोला जॉब प्रोफाइल");

        applanguage.put("menubolajobyes","आपले जॉब प्रोफाइल तयार करा.");

        applanguage.put("menubolajobno","आपले जॉब प्रोफाइल संपादित / पहा.");

        // The regusr and regdob keys are job-profile form prompts for names, birth date, contact
        // number and addresses.
        applanguage.put("regusrname1","पूर्ण नाव प्रविष्ट करा");
        applanguage.put("regusrnamefather1","वडिलांचे नाव प्रविष्ट करा");
        applanguage.put("regusrnamemother1","आईचे नाव प्रविष्ट करा");
        applanguage.put("regusrnamesirname1","आडनाव प्रविष्ट करा");
        applanguage.put("regdobtxt1","जन्मतारीख प्रविष्ट करा");
        applanguage.put("regusrcnt1","संपर्क क्रमांक प्रविष्ट करा");
        applanguage.put("regusrperaddress1","कायम पत्ता प्रविष्ट करा");
        applanguage.put("regusrcuraddress1","चालू पत्ता प्रविष्ट करा");

        // The _job suffix keeps these values separate from lbl211 and lbl103, which have similar
        // wording for other screens.
        applanguage.put("aboutuserjobprofile","बोला जॉब प्रोफाइल");
        applanguage.put("lbl211_job","आपण केवळ 17 एमबी आकाराचे फाइल निवडू शकता. कृपया 17 MB पेक्षा कमी फाइल निवडा.");
        applanguage.put("lbl103_job","फाइल निवडताना त्रुटी.");
        applanguage.put("isdocattach","संलग्न कागदपत्र पहा");


        // Returns the same map object that the field now holds, so changes a caller makes to it
        // can be seen through applanguage until the next call replaces it.
        return applanguage;
    }
}
