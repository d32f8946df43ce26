/*
 * Builds the English text table for the app's screens and dialogs. The one method, getlabel, makes
 * a fresh HashMap on every call and fills it with fixed pairs of a short key and the text to show.
 * It stores that map in the class's only field and returns it. Callers fetch a text by its exact
 * key. Many values are full sentences, but some are pieces with leading or trailing spaces, colons
 * or newlines, and they only read correctly once a caller joins them with names, counts or other
 * pieces.
 */
package com.branotor.bola.language;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no constructor of its own, so the default one is used. On a new instance the field stays
 * null until getlabel runs, and nothing else in the class sets it.
 */
public class eng {
    /**
     * Holds the most recent map built by getlabel, replaced by a new object on each call. A map
     * returned by an earlier call is a different object, so it keeps whatever contents it had.
     * Editing the map that was just returned also edits what this field points to, until the next
     * call swaps it out.
     */
    Map<String, String> applanguage;

    /**
     * Each call allocates a new map and runs every put again, so calling it often rebuilds the
     * whole table each time. The result comes from plain puts and has no branches. HashMap.get is
     * exact and case-sensitive, so a lookup returns null for any key not spelled exactly as
     * written below, including odd spellings such as "frindsuggestion" or "coomenttxt".
     */
    public Map<String, String> getlabel() {
        // A HashMap does not keep insertion order, so iterating over the result will not follow
        // the order of these lines. Nothing here depends on order, because every entry is reached
        // by its key.
        applanguage = new HashMap<>();
        // A key must stay unique. HashMap.put replaces the value of a key that is already present,
        // so repeating a key further down would quietly overwrite this text, and the later line
        // would win.
        applanguage.put("frindsuggestion","People you may know");
        applanguage.put("frindsuggestionbusiness","People you may Follow");
        applanguage.put("user","User");
        applanguage.put("page","Page");
        applanguage.put("lbl1","List of all verified accounts.");
        applanguage.put("lbl2","Click on account to switch.");
        applanguage.put("pleasewait","Please Wait");
        applanguage.put("lbl3","We are Loading Your All Accounts !");
        // The keys "friend", "friends", "serfriend", "privacy1", "lbl166" and "lbl188" all map to
        // the same word, but each is its own entry. Editing one value leaves the others as they
        // are, so a wording change must touch every key that should change.
        applanguage.put("friend","Connection");
        applanguage.put("follower","Follower");
        applanguage.put("updatetitle","New Update Found");
        applanguage.put("updatecontent","Please Update Bola App for new features and functionality.");
        applanguage.put("ok","Ok");
        // The button names quoted in this text, such as 'Add Post', match the "addpost" label
        // below only because the wording is the same. Nothing in the code links the two, so
        // renaming a button label does not update this sentence.
        applanguage.put("lbl4","No Post present for you ! Add your own post using 'Add Post' Button or Make a new Connection using search button.");
        applanguage.put("readmore","Read More");
        applanguage.put("readless","Read Less");
        applanguage.put("comment","Comment");
        applanguage.put("post","Post");
        // "lbl5" and "lbl40" both hold "Delete", and "lbl6" and "lbl41" both hold "Report". They
        // are separate keys with equal values, so each can be changed without affecting the other.
        applanguage.put("lbl5","Delete");
        applanguage.put("lbl6","Report");
        applanguage.put("lbl7","Do you want to delete this ?");
        applanguage.put("yes","Yes");
        applanguage.put("no","No");
        applanguage.put("lbl8","Are you sure, you want to report this ?");
        applanguage.put("lbl9","Are you sure, you want to remove this tag?");
        applanguage.put("lbl10","Thank you for reporting. We will take action on it soon.");
        applanguage.put("lbl11","Remove Tag");
        applanguage.put("lbl12","We do not found any conversation.");
        applanguage.put("lbl13","We do not found any group. Create your group and start conversation.");
        applanguage.put("lbl14","Unread Message.");
        applanguage.put("lbl15","Block Profile");
        applanguage.put("lbl16","Report Profile");
        applanguage.put("lbl17","Thank you for reporting this profile. We will take action on it soon.");
        applanguage.put("lbl18","Are you sure, you want to report this profile ?");
        applanguage.put("lbl19","Are you sure, you want to accept Connection request?");
        applanguage.put("lbl20","Are you sure, you want to delete Connection request?");
        applanguage.put("lbl21","Are you sure, you want to cancel sent Connection request?");
        applanguage.put("lbl22","Are you sure, you want to unConnection this person?");
        applanguage.put("lbl23","Are you sure, you want to unfollow this person?");
        applanguage.put("lbl24","Are you sure, you want to block this person?");
        applanguage.put("lbl25","Are you sure, you want to remove this person from block list?");
        applanguage.put("joinsince","Join Since");
        applanguage.put("mutualfriend","Mutual Connection");
        applanguage.put("acceptreq","Accept");
        applanguage.put("friends","Connection");
        applanguage.put("requestsent","Request Sent");
        applanguage.put("addfriend","Add Connection");
        applanguage.put("following","Following");
        applanguage.put("follow","Follow");
        applanguage.put("message","Message");
        applanguage.put("acceptfrd","Accept");
        applanguage.put("removefrd","Delete");
        applanguage.put("removeblock","Remove From Block List");
        applanguage.put("lbl26","Connection Requests are not available.");
        applanguage.put("lbl27","No Connection Present in List.");
        applanguage.put("lbl28","No Followers Present in List.");
        applanguage.put("lbl29","No Sent Connection Requests.");
        applanguage.put("lbl30","You are not following anyone.");
        applanguage.put("lbl31","You did not block anyone.");
        applanguage.put("people","People");
        applanguage.put("seeall","See all");
        applanguage.put("knownpeople","Known People");
        applanguage.put("serfriend","Connection");
        applanguage.put("notfoundword","Nothing found using this word. Try another keywords.");
        applanguage.put("notfound","Nothing found. Try another keyword.");
        applanguage.put("lbl32","Be First to Comment on It.");
        applanguage.put("lbl33","Be First to Share It.");
        applanguage.put("lbl34","Click here to manage this Page.");
        applanguage.put("lbl35","Your page is not verified. After verification you will able to manage your page.");
        applanguage.put("alreadytag","Already Tagged");
        // The suffixes 0 to 3 form an unbroken run, so a key built as "privacy" + n resolves for n
        // from 0 to 3 and gives null for any other n. "privacy3rs" is a separate key that no
        // single number can reach.
        applanguage.put("privacy0","Only Me");
        applanguage.put("privacy1","Connection");
        applanguage.put("privacy2","Public");
        applanguage.put("privacy3","Publish");
        // The amount in brackets is plain display text. No value in this class is computed from
        // it, so a price change here changes only what is shown.
        applanguage.put("privacy3rs","Publish (10 Rs Bola Money)");
        applanguage.put("lbl36","Write Something Here...");
        applanguage.put("lbl37","To start earning 'Bola Money', Complete Your Profile...");
        applanguage.put("lbl38","Upload Your Profile Photo...");
        applanguage.put("lbl39","Upload Your Cover Photo...");
        applanguage.put("lbl39verify","To start earning 'Bola Money', Verify Your Account...");
        applanguage.put("viewtag","View Tags");
        applanguage.put("addedtagpost","added tagged post.");
        applanguage.put("shareown","shared own Post.");
        applanguage.put("sharenotown","shared Post.");
        applanguage.put("lbl40","Delete");
        applanguage.put("lbl41","Report");
        applanguage.put("lbl42","Hide");
        applanguage.put("lbl43","Share");
        applanguage.put("lbl44","Remove from Saved Post");
        applanguage.put("lbl45","Save");
        applanguage.put("lbl46","Do you want to delete this Post ?");
        applanguage.put("lbl47","Do you want to report this Post ?");
        applanguage.put("lbl48","Removed post from \"My Saved Post\".");
        applanguage.put("lbl49","Saved post in \"My Saved Post\".");
        applanguage.put("lbl50","Tag Accounts / Pages");
        applanguage.put("lbl51","All tags removed from this post.");
        // Joining two literals with + makes one constant string, so the stored value ends in two
        // newlines, while "lbl53" ends in one. Joining them, as in get("lbl52") + get("lbl53"),
        // leaves a blank line between the header and "To View Post Click Here", followed by a
        // final newline.
        applanguage.put("lbl52","Exclusive on Bola App"+"\n\n");
        applanguage.put("lbl53","To View Post Click Here"+"\n");
        applanguage.put("lbl54","Thank you for reporting this post. We will take action on it soon.");
        applanguage.put("lbl55","We hide this post from your feed.");
        applanguage.put("lbl56","Say something about this post");
        applanguage.put("lbl57","Post Shared.");
        applanguage.put("lbl58","Be First to Like It.");
        applanguage.put("lbl59","Write a comment");
        applanguage.put("lbl60","Enter Something in Comment.");
        // The 5 thousand figure appears only inside the text, here and in "lbl66", "lbl102",
        // "lbl131" and "contactuslargetext". This class checks no length, so changing a limit
        // means editing each of these sentences separately.
        applanguage.put("lbl61","Comment Text must be less than 5 Thousand Character.");
        applanguage.put("lbl62","Be First to Comment on It.");
        // "youand" ends with a space, so a caller can append a name directly: "You and " + "X"
        // gives "You and X". The "and" value below has spaces on both sides, so it can sit between
        // two names without extra separators.
        applanguage.put("you","You");
        applanguage.put("youand","You and ");
        // The six reaction labels are independent keys. Any order or index among them is up to
        // whoever reads the map, because this map keeps no order.
        applanguage.put("like","Like");
        applanguage.put("love","Love");
        applanguage.put("haha","HaHa");
        applanguage.put("wow","Wow");
        applanguage.put("sad","Sad");
        applanguage.put("angry","Angry");
        // Singular and plural forms are kept under separate keys, and choosing between them is up
        // to the reader of the map. For example, a count of 1 pairs with "commentt" (comment) and
        // a count of 2 with "comments"; "share" and "shares" follow the same pattern.
        applanguage.put("commentt","comment");
        applanguage.put("comments","comments");
        applanguage.put("share","share");
        applanguage.put("shares","shares");
        applanguage.put("and"," and ");
        applanguage.put("coomenttxt","Comment");
        applanguage.put("sharetxt","Share");
        // Both values end in ": ", so a number can be appended directly. For example,
        // get("totalviews") + 12 reads "Total Views : 12", and get("totalview") + 1 reads "Total
        // View : 1".
        applanguage.put("totalview","Total View : ");
        applanguage.put("totalviews","Total Views : ");
        applanguage.put("submit","Submit");
        applanguage.put("givefeedback_remove","Give FeedBack");
        applanguage.put("lbl63","Thank you for giving your valuable feedback.");
        applanguage.put("lbl64","Error in giving your feedback. Try Again.");
        applanguage.put("lbl65","Enter Something in Feedback.");
        applanguage.put("lbl66","Text must be less than 5 Thousand Character.");
        applanguage.put("internettitle","Internet Connection Error");
        applanguage.put("internetcontent","Please enable data connectivity or connect to the wifi for Internet access.");
        // The trailing space lets a name follow directly, as in "Hello " + "X" giving "Hello X".
        applanguage.put("hello","Hello ");
        applanguage.put("addpost","Add Post");
        applanguage.put("lbl67","Bola Section information available for you.\n Click Here.");
        applanguage.put("exitapp","Are you sure, you want to exit ?");
        applanguage.put("connectionerrortitle","Connection Error");
        applanguage.put("connectionerrorcontent","Please Try Again.");
        applanguage.put("lbl68","Enter Registered Mobile Number.");
        applanguage.put("lbl69","Enter Password.");
        applanguage.put("lbl70","You entered invalid mobile number.");
        // The six-digit length is part of the message only, here and in "lbl74". No code in this
        // class checks how long an OTP is.
        applanguage.put("lbl71","Please enter six digit OTP which received on your mobile number to verify account.");
        applanguage.put("lbl72","Error in Account Login.");
        applanguage.put("lbl73","Your Mobile Number is not registered with us. Please create account to register with us.");
        applanguage.put("lbl74","Enter six digit OTP which received on your mobile number.");
        applanguage.put("lbl75","Error in Sending OTP.");
        applanguage.put("lbl76","Your mobile number does not registered with any account.");
        applanguage.put("lbl77","Enter Password for Account.");
        applanguage.put("lbl78","Retype Password for Account.");
        applanguage.put("lbl79","Retype Password did not match with Password.");
        applanguage.put("lbl80","You entered incorrect OTP.");
        applanguage.put("lbl81","Password Changed.");
        applanguage.put("lbl82","Please login with your registered mobile number and new password.");
        applanguage.put("lbl83","Error in Changing Password.");
        applanguage.put("lbl84","Please try again by closing form.");
        applanguage.put("lbl85","Personal");
        applanguage.put("lbl86","Group");
        applanguage.put("lbl87","Message");
        applanguage.put("lbl88","Type Message Here");
        applanguage.put("lbl89","Choose Photo");
        applanguage.put("lbl90","Choose Video");
        applanguage.put("lbl91","Send Message");
        applanguage.put("lbl92","No");
        applanguage.put("lbl93","Photo");
        applanguage.put("lbl94","Video");
        applanguage.put("lbl95","Message :");
        applanguage.put("lbl96","Attach File");
        applanguage.put("lbl97","Photos");
        applanguage.put("lbl98","Galleries");
        applanguage.put("lbl99","Attach a photo");
        // The value ends with ": " so a count can follow. For example, appending 5 gives "You can
        // only select max photos : 5".
        applanguage.put("lbl100","You can only select max photos : ");
        applanguage.put("lbl101","Message cannot be empty.");
        applanguage.put("lbl102","Message Text must be less than 5 Thousand Character.");
        applanguage.put("lbl103","Error in Choosing Photos.");
        // The 200 MB figure appears in both "lbl104" and "lbl105". They are independent strings,
        // so a new size must be written into both.
        applanguage.put("lbl104","You can choose only 200 Mb size of Videos. Please choose Video less than 200 MB.");
        applanguage.put("lbl105","Selected Video is greater than 200 MB. Do you want to decrease size using compression ? This may reduce quality of video.");
        applanguage.put("lbl106","Error in Choosing Video.");
        applanguage.put("lbl107","Please choose Video File with .MP4 extension from Gallery.");
        applanguage.put("lbl108","");
        applanguage.put("lbl109","Typing...");
        applanguage.put("lbl110","Online");
        // The lower-case "last seen : " ends with a space so a time can follow it directly, unlike
        // "Online" and "Offline", which stand alone.
        applanguage.put("lbl111","last seen : ");
        applanguage.put("lbl112","Offline");
        applanguage.put("lbl113","We do not found any conversation. Type message to start conversation.");
        applanguage.put("lbl114","No Mutual Connection.");
        applanguage.put("lbl115","Your Notifications");
        applanguage.put("lbl116","No any notification Present for you. Please upload post or follow someone to see notifications.");
        applanguage.put("lbl117","Your Followers");
        applanguage.put("lbl118","You Following");
        applanguage.put("lbl119","Block List");
        applanguage.put("lbl120","Received Request");
        // The trailing space in "Connection " makes this value differ from "lbl166" and "lbl188",
        // which have none. Comparing these strings for equality would therefore fail even though
        // they look the same on screen.
        applanguage.put("lbl121","Connection ");
        applanguage.put("lbl122","Your Followers");
        applanguage.put("lbl123","Sent Request");
        applanguage.put("lbl124","You Following");
        applanguage.put("lbl125","Block List");
        // The value starts with ": ", so it only reads well after something else is put in front
        // of it, as in "X" + get("lbl126") giving "X: Upload Post".
        applanguage.put("lbl126",": Upload Post");
        applanguage.put("lbl127","All selected tags will be removed if you choose 'Only Me' privacy. Are you want to set 'Only Me' privacy for post ?");
        applanguage.put("lbl128","Some images removed from list due to size limit.");
        applanguage.put("lbl129","Type Name Here");
        applanguage.put("lbl130","Enter Something in Post or Upload Image or Video.");
        applanguage.put("lbl131","Post Text must be less than 5 Thousand Character.");
        applanguage.put("lbl132","Data selected in upload post will be removed. Do you want to cancel upload post ?");
        applanguage.put("lbl133","Thank You for giving your post for published. We will publish your post after verification.");
        applanguage.put("lbl134","Post Uploaded.");
        applanguage.put("lbl135","Error in Uploading Post.");
        applanguage.put("lbl136","Please Try Again Later.");
        applanguage.put("lbl137","My Saved Posts");
        applanguage.put("lbl138","My Post");
        applanguage.put("lbl139","Post");
        applanguage.put("lbl140","Bola Section information will available soon. Try again later.");
        applanguage.put("lbl141","You did not saved any Posts.");
        applanguage.put("lbl142", "This post is deleted !");
        applanguage.put("lbl143", "This post is deleted or you are not authorized person to see this post !");
        applanguage.put("lbl144","Page List");
        applanguage.put("lbl145","By Clicking on 'Create Account', I agree to your Terms and Data Policy.");
        applanguage.put("lbl146","Enter Your Full Name.");
        applanguage.put("lbl147","Enter your Mobile Number.");
        applanguage.put("lbl148","Incorrect Mobile Number.");
        applanguage.put("lbl149","Enter Password for Account.");
        applanguage.put("lbl150","Select City.");
        applanguage.put("lbl151","Click on agree our Terms and Data Policy.");
        applanguage.put("lbl152","We are Creating Account for You !");
        applanguage.put("lbl153","Account Created Successfully.");
        applanguage.put("lbl154","Login to your account.");
        applanguage.put("lbl155","Error in Account Creation.");
        applanguage.put("lbl156","Your Mobile Number Already Registered.\n Are you want to login with this Mobile Number?");
        applanguage.put("lbl157","Select City");
        applanguage.put("lbl158","Nanded");
        applanguage.put("lbl159","Enter Search Keyword Here.");
        applanguage.put("lbl160","All");
        applanguage.put("lbl161","People");
        applanguage.put("lbl162","Page");
        applanguage.put("lbl163","Post");
        applanguage.put("lbl164","Bola Section");
        applanguage.put("lbl165","Known People");
        applanguage.put("lbl166","Connection");
        // "lbl167video" is a separate key from "lbl167". Looking up "lbl167" returns the share
        // error text, not "Video".
        applanguage.put("lbl167video","Video");
        applanguage.put("lbl167","Error in Share.");
        applanguage.put("lbl168","Selected video format is not valid.");
        applanguage.put("lbl169","Share images less than 10.");
        applanguage.put("lbl170","Share image or video at only one time.");
        applanguage.put("lbl171","Page Registration");
        applanguage.put("lbl172","Your Page was Registered Successfully.");
        applanguage.put("lbl173","Error in Page Registration.");
        applanguage.put("lbl174","This Page Name Already Registered by someone in App. try with another page name.");
        applanguage.put("lbl175","We are Creating Page for You !");
        applanguage.put("lbl176","Register Your Page using 'Register' Button at Bottom Right of Screen.");
        applanguage.put("lbl177","Select Page Service.");
        applanguage.put("lbl178","Enter Page Name.");
        applanguage.put("lbl179","Select Location Type");
        applanguage.put("lbl180","Select Main Category");
        applanguage.put("lbl181","Select Sub Category");
        applanguage.put("lbl182","Select Page Service");
        applanguage.put("lbl183","Select District");
        applanguage.put("lbl184","Select Taluka");
        applanguage.put("lbl185","Select Village / City");
        applanguage.put("lbl186","Date");
        applanguage.put("lbl187","Topic");
        applanguage.put("lbl188","Connection");
        applanguage.put("lbl189","Followers");
        applanguage.put("lbl190","Posts");
        applanguage.put("lbl191","About");
        applanguage.put("lbl192","Need your approval for tagged posts. To view post click here.");
        // The value matches "lbl52" except for a leading newline. So get("lbl193") joined after
        // other text starts the header on its own line, while "lbl52" does not.
        applanguage.put("lbl193","\nExclusive on Bola App"+"\n\n");
        applanguage.put("lbl194","To View Profile Click Here"+"\n");
        applanguage.put("lbl195","Error in Updating Information. Try Again.");
        applanguage.put("lbl196","Error in Removing Profile Photo. Try Again.");
        applanguage.put("lbl197","Male");
        applanguage.put("lbl198","Female");
        applanguage.put("lbl199","Other");
        applanguage.put("lbl200","are you sure, you want to remove your profile photo ?");
        applanguage.put("lbl201","are you sure, you want to remove your cover photo ?");
        applanguage.put("lbl202","Change Cover Photo");
        applanguage.put("lbl203","Remove Cover Photo");
        applanguage.put("lbl204","Change Profile Photo");
        applanguage.put("lbl205","Remove Profile Photo");
        applanguage.put("lbl206","Select Cover Photo from Gallery.");
        applanguage.put("lbl207","Select Profile Photo from Gallery.");
        applanguage.put("lbl208","Select District*");
        applanguage.put("lbl209","Select Taluka*");
        applanguage.put("lbl210","Select Village / City");
        applanguage.put("lbl211","You can choose only total 17 Mb size of photos. Please choose photos less than 17 MB.");
        applanguage.put("lbl212","Error in Changing Cover Photo.");
        applanguage.put("lbl213","Error in Changing Profile Photo.");
        applanguage.put("lbl214","Please Try Again Later.");
        applanguage.put("lbl215","Ok");
        applanguage.put("lbl216","Do you want to remove your photo ?");
        applanguage.put("lbl217","Information : ");
        applanguage.put("lbl218","Save");
        // The \n escape inside the literal splits the prompt over two lines wherever the text is
        // drawn with line breaks honoured; "lbl67", "lbl156" and "verifyuser" do the same.
        applanguage.put("needhelp","We try our best to solve your problem.\nEnter your query here.");
        applanguage.put("givefeedback","Enter your feedback here.");
        applanguage.put("contactustitle","Thank you for contact with us.");
        applanguage.put("contactuscontent","We will contact you soon.");
        applanguage.put("contactusmessage","Type some text here.");
        applanguage.put("contactuslargetext","Text must be less than 5 Thousand Character.");
        // The payment prompts are plain labels, one for each way of being paid. Which one is shown
        // depends on a choice made outside this map.
        applanguage.put("selectpaymethod","Choose the account to get the money.");
        applanguage.put("enterpaytmno","Enter your Paytm account mobile number.");
        applanguage.put("enterphonepeno","Enter your PhonePe account mobile number.");
        applanguage.put("enterbankifsccode","Enter bank IFSC code.");
        applanguage.put("enterbankaccountno","Enter bank account number.");
        applanguage.put("enterbankusername","Enter bank account user name.");
        applanguage.put("searchbuttext","Search");
        applanguage.put("registerbola","Create Account with Bola");
        applanguage.put("registerfacebook","Create Account with Facebook");
        applanguage.put("registergoogle","Create Account with Google");
        // "notifyand" holds the same " and " as the "and" key, but it is a separate entry, so
        // changing one does not change the other.
        applanguage.put("notifyand"," and ");
        // Each notification fragment begins with a space, so pieces can be joined with no added
        // separators. For example, "X" + get("notifylikeverb") + get("notifypostimage") gives "X
        // reacted on your image post", and "2" + get("notifypeoplemultiple") gives "2 persons".
        applanguage.put("notifypeoplesingle","");
        applanguage.put("notifypeopleone"," person");
        applanguage.put("notifypeoplemultiple"," persons");
        applanguage.put("notifylikeverb"," reacted on your");
        applanguage.put("notifycommentverb"," commented on your");
        applanguage.put("notifyshareverb"," shared your");
        applanguage.put("notifyfollowerverb"," followed you");
        applanguage.put("notifyreqreceiveverb"," sent Connection request to you");
        applanguage.put("notifyfriendverb"," yours Connection now on Bola");
        applanguage.put("notifytagverb"," tagged you in");
        applanguage.put("notifyposttext"," text post");
        applanguage.put("notifypostimage"," image post");
        applanguage.put("notifypostvideo"," video post");
        // There are four profile header labels: unverified and verified, each for an account and
        // for a page. The "user" and "page" suffixes mark which of the two a label belongs to.
        applanguage.put("noprofileheaduser","Not Verified Account");
        applanguage.put("noprofileheadpage","Not Verified Page");
        applanguage.put("profileheaduser","Verified Account");
        applanguage.put("profileheadpage","Verified Page");
        applanguage.put("dgnotifyheaduser","Verify Account");
        applanguage.put("dgnotifyheadpage","Verify Page");
        applanguage.put("dgnotifynotxt","Use + Button to add verification request.");
        // The "yes" and "no" keys are a pair for the two outcomes of a verification check. Only
        // one of them fits a given state, and that choice is made outside this map.
        applanguage.put("verifystatusinformationyes","Congratualtion! We have successfully verified your account.");
        applanguage.put("verifystatusinformationno","We received your verification request, we are working on it, please check after some time.");
        applanguage.put("verifyremovelaert","are you sure, you want to remove verification request?");
        // Both texts refer to scanning an identity card's QR code. The check that decides a code
        // is invalid is not in this class.
        applanguage.put("scansadhar","Scan Aadhar Card QR Code");
        applanguage.put("adharcardalert","Invalid Aadhar Card QR Code");
        applanguage.put("documentsend","Send");
        applanguage.put("documentsenderror","Error in Sending Verification Document.");
        applanguage.put("addcomplaint","Add Complaint");
        // "sharecomptext1" has the same value as "lbl52" but is its own key. The asterisks in
        // "sharecomptext2" are just characters in the string, and their effect depends on wherever
        // the text is shown.
        applanguage.put("sharecomptext1","Exclusive on Bola App"+"\n\n");
        applanguage.put("sharecomptext2","*To Register Your Complaint against Problems in Your Area, Click Here*"+"\n");
        applanguage.put("complaintempty","To Register Your Complaint against Problems in Your Area, Click on 'Add Complaint' Button.");
        applanguage.put("postshowcomplaint","Complaint against : ");
        applanguage.put("compupldname","Write Complaint");
        applanguage.put("compupldattach","Do you want to Attach File to Complaint?");
        applanguage.put("compupldbutton","Upload Complaint");
        applanguage.put("compuplddone","Thank You for giving your complaint for published. We will publish your complaint after verification.");
        applanguage.put("compseldistrict","Select Complaint Area District");
        applanguage.put("compseltaluka","Select Complaint Area Taluka");
        applanguage.put("compselvilage","Select Complaint Area Village / City");
        applanguage.put("regdepartmentone","Select Complaint Area Department");
        applanguage.put("anonimouspost","Do you want to upload complaint as Anonymous and Secret?");
        applanguage.put("upldcmplnt","Upload Complaint");
        applanguage.put("editposttext","Post Text");
        applanguage.put("editpostbut","Save");
        applanguage.put("editpostbutclose","Close");
        applanguage.put("editpostmenu","Edit");
        applanguage.put("editpostmsg","Enter Something in Post.");
        applanguage.put("posthistoryshow","View Edited History");
        applanguage.put("posthistoryshownofound","Edited history not found.");
        // Like "lbl53" and "lbl194", this ends in a single newline, so it can sit between a header
        // that ends in blank lines and whatever text follows.
        applanguage.put("sharecattext","To View Information Click Here"+"\n");
        // The numbered keys "imageedit1" to "imageedit6" form an unbroken run, so "imageedit" + n
        // resolves for n from 1 to 6 and gives null outside that range.
        applanguage.put("imageedit1", "Are you want to exit without saving image ?");
        applanguage.put("imageedit2", "Save");
        applanguage.put("imageedit3", "Cancel");
        applanguage.put("imageedit4", "Cancel All");
        applanguage.put("imageedit5", "Image Saved Successfully");
        applanguage.put("imageedit6", "Failed to save Image");
        // The "label_" prefix is part of each key. A lookup by the bare word, such as "brush",
        // returns null.
        applanguage.put("label_brush", "Brush");
        applanguage.put("label_emoji", "Emoji");
        applanguage.put("label_sticker", "Sticker");
        applanguage.put("label_eraser", "Eraser");
        applanguage.put("label_text", "Text");
        applanguage.put("label_filter", "Filter");
        applanguage.put("label_adjust", "Adjust");

        // These texts refer to an in-app money balance. No amount in them is worked out here;
        // every figure is either part of the literal or appended by a caller.
        applanguage.put("bolaredem","We receive your money request. We will get back you soon.");
        applanguage.put("bolapublishpost","Publish Post in bola app will deduct money from 'Bola Money'.\nIf you did not want to deduct money from 'Bola Money' then select other privacy policy.\nDo you want to proceed with Publish Post?");
        applanguage.put("label_publishpost","No Bola Money Present");
        applanguage.put("desc_publishpost","You do not have sufficient balance in 'Bola Money' to upload post as publish.\nYou can change privacy policy to public or friend and try again.");
        applanguage.put("bolamoneyhist","'Bola Money History' not found for your account.");
        // "redeemmoney" and "redeemmoney1" both end in "Rs " so amounts can follow. For example,
        // get("redeemmoney") + 10 + get("redeemmoney1") + 50 ends with "= Rs 10" and then a new
        // line ending "Minimum Redeem Money = Rs 50".
        applanguage.put("redeemmoney","Your account redeem amount is zero.\nMinimum Bola Money = Rs ");
        applanguage.put("redeemmoney1","\nMinimum Redeem Money = Rs ");
        applanguage.put("moneypost","Post");
        // The action words ("Received", "Added", "Used", "Redeemed") have no trailing space, and
        // the source phrases below have no leading space. Joining them therefore needs a
        // separator: "Received" + " " + "from Post Reaction".
        applanguage.put("receive","Received");
        applanguage.put("add","Added");
        applanguage.put("used","Used");
        applanguage.put("redeem","Redeemed");
        applanguage.put("svagive","from Bola");
        applanguage.put("publish","for Publish Post");
        applanguage.put("likeget","from Post Reaction");
        // The limit of 5 tags exists only in this sentence. The class does not count tags, so the
        // text and any real limit can drift apart.
        applanguage.put("maxtaglimit","You can only tag maximum 5 people in post.");

        // The story labels are independent keys even where they share a value. "statuaddtext" and
        // "statusempty1" both hold "My Story", and editing one leaves the other unchanged.
        applanguage.put("frindstatus","Connection Stories");
        applanguage.put("statuaddtext","My Story");
        applanguage.put("statusempty1","My Story");
        applanguage.put("statusempty2","Tap to add Story update");
        applanguage.put("upldstatus","Add Story");
        applanguage.put("upldstatustit","Write Story");
        applanguage.put("upldstatusbut","Upload Story");
        applanguage.put("upldstatusfile","Do you want to Attach File to Story?");
        applanguage.put("upldstatusdone","Your Story was Uploaded. All your Connection can see your story.");
        // The embedded \n sequences put each document option and each "or" on its own line.
        // "verifypage" below lists its choices the same way.
        applanguage.put("verifyuser","Aadhar Card Scan and Your Selfie \nor \nAadhar Card Photo and Voting Card and Your Selfie");
        applanguage.put("verifypage","Shop Act License \nor \nCompany Registration \nor \nOther Document");
        applanguage.put("profilerestrict","Verified user profile photo can not be changed.");

        // The \n splits the approval prompt into a statement and a question on separate lines.
        applanguage.put("verifyposttext","You are tagged in this post. \nDo you want to approve tag and show this post on your timeline and your Connection or followers feed?");

        // The "yes" and "no" suffixes select between creating and editing a job profile. Which of
        // the two applies is decided outside this map.
        applanguage.put("menubolajob","Bola Job Profile");
        applanguage.put("menubolajobyes","Create Your Job Profile.");
        applanguage.put("menubolajobno","Edit / View Your Job Profile.");
        // The trailing "1" is part of each key, so looking up "regusrname" without it returns
        // null.
        applanguage.put("regusrname1","Enter Full Name");
        applanguage.put("regusrnamefather1","Enter Father Name");
        applanguage.put("regusrnamemother1","Enter Mother Name");
        applanguage.put("regusrnamesirname1","Enter Surname");
        applanguage.put("regdobtxt1","Enter Birth Date");
        applanguage.put("regusrcnt1","Enter Contact Number");
        applanguage.put("regusrperaddress1","Enter Permanent Address");
        applanguage.put("regusrcuraddress1","Enter Current Address");
        applanguage.put("aboutuserjobprofile","Bola Job Profile");
        // "lbl211_job" and "lbl103_job" are separate keys from "lbl211" and "lbl103", and they
        // change the wording from photos to files. The 17 MB figure is repeated as literal text in
        // both "lbl211" variants.
        applanguage.put("lbl211_job","You can choose only total 17 Mb size of File. Please choose file less than 17 MB.");
        applanguage.put("lbl103_job","Error in Choosing File.");
        applanguage.put("isdocattach","View Attached Document");
        // The method returns the field itself rather than a copy. Until the next getlabel call
        // replaces the field, the caller and this instance share one map, and a change made
        // through either is seen by both.
        return this.applanguage;
    }
}
