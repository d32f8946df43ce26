/*
 * Shows search results for a keyword in a support Fragment, using one of two layouts chosen by the
 * horiId argument. With "allsugfrd" it inflates a combined page with five sections (people, pages,
 * posts, sections and known people), sends one POST request per section at once, and pages only
 * the known-people list as the nested scroll view reaches its bottom. With any other horiId it
 * shows a single list whose endpoint, adapter and request body all follow from horiId; loaddata
 * fills it and the scroll listeners page it. Paging state lives in the shared fields limit,
 * offset, islast and islodingdatapost.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branotor.bola.R;
import com.branotor.bola.SearchAll;
import com.branotor.bola.backservice.app_alwaysrun;
import com.branotor.bola.datamodal.post;
import com.branotor.bola.datamodal.profilelist;
import com.branotor.bola.datamodal.taguserlist;
import com.branotor.bola.datamodal.verticaldata;
import com.branotor.bola.myfun.OnVerticalNestedScrollListener;
import com.branotor.bola.myfun.OnVerticalScrollListener;
import com.branotor.bola.myfun.myreqfun;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSearchAll extends Fragment {
    /**
     * Created in onCreate from the application context and shared by all six loaders. Every loader
     * clears the queue's entire cache before adding its request, and onDestroy stops the queue.
     */
    RequestQueue volleyqueue;
    /*
    * url HoldApi for Load Data
    * */
    String url, urlsearchpeople,urlsearchpage;
    /**
     * Endpoints for the combined "allsugfrd" page, one per section, always set in onCreate. The
     * single-list endpoint url stays null when horiId matches none of the cases in onCreate, as
     * with "allsugfrd", which never calls loaddata.
     */
    String urlsearchpost,urlsearchknownpeople,urlsearchsection;
    /**
     * Each loader stores its newest request here just before queueing it. The field is overwritten
     * on every call, so it refers only to the latest request of that kind.
     */
    StringRequest loaduserdata, loaduserdatasearchpeople, loaduserdatasearchpost,loaduserdatasearchknownpeople;
    StringRequest loaduserdatasearchpage,loaduserdatasearchsection;

    /**
     * Copies of the newInstance arguments, read back in onCreate. horiId picks the layout,
     * endpoint, adapter, request parameters and response parsing, so it must be non-null or the
     * first equals call throws NullPointerException.
     */
    public String horiId, someTitle,userseccode;
    public String sellangcode, actvusercode, actvusertype;
    public String actvusername, profileusrname, searchkeywordadapter;

    /**
     * Host activity captured in onCreate. Its application context is cast to app_alwaysrun to read
     * the applanguage labels and, for post and video lists, the city id. The reference stays set
     * even when getActivity() would return null after detaching.
     */
    public Activity mycalledactivity;
    /**
     * Loading and last page state for the paginated loads
     */
    public boolean islodingdatapost = false, islast = false;
    /**
     * Page size and next start position sent to the server. Both are reset to 10 and 0 before
     * every first load. After a non-empty page from loaddata or the known-people loader, offset
     * grows by limit, so successive requests send 0, 10, 20 and so on.
     */
    public int limit = 10;
    public int offset = 0;
    /**
     * Empty-state image and text of the single-list layout. They start hidden, and loaddata shows
     * them only when a first load returns an empty body.
     */
    ImageView frpeopleconnimage;
    TextView frpeopleconntext;
    /**
     * Adapter Object for Search of Profile
     */
    public AdapterVertList subcatAdapter;
    /**
     * Each list is the one its adapter was built with. The response handlers add rows through the
     * adapter, and a refresh replaces both the list and the adapter instead of clearing them.
     */
    public List<verticaldata> subcatList;
    public AdapterProfileList pageAdapter;
    public List<profilelist> pageList;

    /**
     * Two adapters of the same class. sugfrdAdapter holds suggested or known people, and
     * userAdapter holds people matching the keyword.
     */
    public SearchUserAdapter sugfrdAdapter;
    public List<taguserlist> sugfrdList;
    public SearchUserAdapter userAdapter;
    public List<taguserlist> userList;

    /**
     * Adapter Object for Search of Post
     */
    public AdapterPost postAdapter;
    public List<post> postList;


    /*
        * Common SwipeLayout for RecyclerView for Add ScrollListener and refresh data
        * */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * In single-list mode, recyclerView shows people, pages and sections, while recyclerViewpost,
     * a toro Container, shows posts and videos. onCreateView keeps exactly one of them visible.
     */
    RecyclerView recyclerView;
    Container recyclerViewpost;

    /*
    * Across Fragment Object View Initialize
    * */
    RecyclerView recyclerViewallpeople,recyclerViewsearchallimage,recyclerViewallpage,recyclerViewallsection;
    /**
     * Views of the combined layout, bound only when horiId is "allsugfrd". In the other mode they
     * stay null, so showloadingall, stoploadingall and the loaddataall methods must run only on
     * the combined page.
     */
    Container recyclerViewallpost;
    NestedScrollView myscrollnestedallsearch;
    SwipeRefreshLayout swipesearchallimage;
    /**
     * For the people, post, page and section groups, the first text is the heading, the texts
     * ending in 2 and 3 are two see-all links, and the matching searchalltext and searchallimage
     * views form the not-found state. The known-people group has a heading and a not-found state
     * but no see-all links.
     */
    TextView allpeopletext,allpeopletext2,allpeopletext3,searchalltextpeople,allposttext,allposttext2,allposttext3,searchalltextpost;
    TextView allknowpeopletext,searchalltextknowpeople,searchalltextpage,allpagetext,allpagetext2,allpagetext3,allsectiontext,allsectiontext2,allsectiontext3,searchalltextsection;
    ConstraintLayout cntrlpeople,cntrlpost,cntrlknownpeople;
    ImageView searchallimagepeople,searchallimagepost,searchallimageknowpeople,searchallimagepage,searchallimagesection;

    /**
     * Puts every value into the arguments Bundle under a key equal to its parameter name. The
     * values then survive the system recreating the fragment, and onCreate reads them back with
     * the same keys.
     */
    public static AdapterSearchAll newInstance(String horiId, String someTitle, String userseccode, String sellangcode,
                                               String actvusercode, String actvusertype, String actvusername,
                                               String profileusrname, String searchkeywordadapter) {
        AdapterSearchAll fragmentFirst = new AdapterSearchAll();
        Bundle args = new Bundle();
        args.putString("horiId", horiId);
        args.putString("someTitle", someTitle);
        args.putString("userseccode", userseccode);
        args.putString("sellangcode", sellangcode);
        args.putString("actvusercode", actvusercode);
        args.putString("actvusertype", actvusertype);
        args.putString("actvusername", actvusername);
        args.putString("profileusrname", profileusrname);
        args.putString("searchkeywordadapter", searchkeywordadapter);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myreqfun.handleSSLHandshake();
        // The queue is built on the application context rather than the activity. It is stopped in
        // onDestroy.
        volleyqueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        // Reads back the values stored by newInstance. If the fragment was created without
        // newInstance, getArguments returns null and this first call throws.
        horiId = getArguments().getString("horiId");
        someTitle = getArguments().getString("someTitle");
        userseccode = getArguments().getString("userseccode");
        sellangcode = getArguments().getString("sellangcode");
        actvusercode = getArguments().getString("actvusercode");
        actvusertype = getArguments().getString("actvusertype");
        actvusername = getArguments().getString("actvusername");
        profileusrname = getArguments().getString("profileusrname");
        searchkeywordadapter = getArguments().getString("searchkeywordadapter");
        /*
        * Initialize Common Volley Api for Load Data
        * */
        if (horiId.equals("sugfrd")) {
            // The single-list endpoint depends on horiId. "post" and "videolist" share one
            // endpoint and differ only in layout and in the callfromwhere value passed to each
            // post. Any other value, "allsugfrd" included, leaves url null.
            url = getString(R.string.urlapi) + "Suggest_Friend.php";
        }
        if (horiId.equals("user")) {
            url = getString(R.string.urlapi) + "Load_Tag_UserList.php";
        }
        if (horiId.equals("page")){
            url = getString(R.string.urlapi) + "Load_Profile_List.php";
        }
        if (horiId.equals("post") || horiId.equals("videolist")) {
            url = getString(R.string.urlapi) + "Load_Post.php";
        }
        if (horiId.equals("subcat")){
            url = getString(R.string.urlapi) + "Load_vERT_Sub_Cat.php";
        }
        // The five combined-page endpoints are set whatever horiId is. They reuse the same server
        // scripts as the single-list modes but send different parameters.
        urlsearchpeople = getString(R.string.urlapi) + "Load_Tag_UserList.php";
        urlsearchpost = getString(R.string.urlapi) + "Load_Post.php";
        urlsearchknownpeople = getString(R.string.urlapi) + "Suggest_Friend.php";
        urlsearchpage = getString(R.string.urlapi) + "Load_Profile_List.php";
        urlsearchsection = getString(R.string.urlapi) + "Load_vERT_Sub_Cat.php";
        // Kept for the asynchronous response handlers, which read app labels through this
        // activity's application context.
        mycalledactivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         * Fragment View for SearchAll Fragment
         */
        if (horiId.equals("allsugfrd")) {

            // Combined page: binds every section view, sets the labels, hides every not-found
            // state and see-all link until responses decide, wires the links to tabs, builds five
            // adapters and starts five first loads.
            View rootView = inflater.inflate(R.layout.fragment_searchall_all, container, false);

            swipesearchallimage = rootView.findViewById(R.id.swipesearchallimage);
            myscrollnestedallsearch = rootView.findViewById(R.id.myscrollnestedallsearch);
            allpeopletext = rootView.findViewById(R.id.allpeopletext);
            allpeopletext2 = rootView.findViewById(R.id.allpeopletext2);
            searchalltextpeople = rootView.findViewById(R.id.searchalltextpeople);
            allpeopletext3 = rootView.findViewById(R.id.allpeopletext3);
            allposttext = rootView.findViewById(R.id.allposttext);
            allposttext2 = rootView.findViewById(R.id.allposttext2);
            searchalltextpost = rootView.findViewById(R.id.searchalltextpost);
            allposttext3 = rootView.findViewById(R.id.allposttext3);
            allknowpeopletext = rootView.findViewById(R.id.allknowpeopletext);
            searchalltextknowpeople = rootView.findViewById(R.id.searchalltextknowpeople);
            searchallimagepeople = rootView.findViewById(R.id.searchallimagepeople);
            searchallimagepost = rootView.findViewById(R.id.searchallimagepost);
            searchallimageknowpeople = rootView.findViewById(R.id.searchallimageknowpeople);
            recyclerViewallpeople = rootView.findViewById(R.id.recyclerViewallpeople);
            recyclerViewsearchallimage = rootView.findViewById(R.id.recyclerViewsearchallimage);

            recyclerViewallpost = rootView.findViewById(R.id.recyclerViewallpost);

            allpagetext = rootView.findViewById(R.id.allpagetext);
            allpagetext2 = rootView.findViewById(R.id.allpagetext2);
            recyclerViewallpage = rootView.findViewById(R.id.recyclerViewallpage);
            searchallimagepage = rootView.findViewById(R.id.searchallimagepage);
            searchalltextpage = rootView.findViewById(R.id.searchalltextpage);
            allpagetext3 = rootView.findViewById(R.id.allpagetext3);
            allsectiontext = rootView.findViewById(R.id.allsectiontext);
            allsectiontext2 = rootView.findViewById(R.id.allsectiontext2);
            recyclerViewallsection = rootView.findViewById(R.id.recyclerViewallsection);
            searchallimagesection = rootView.findViewById(R.id.searchallimagesection);
            searchalltextsection = rootView.findViewById(R.id.searchalltextsection);
            allsectiontext3 = rootView.findViewById(R.id.allsectiontext3);

            // Labels are looked up by key in the applanguage map of the application object. The
            // host application must be an app_alwaysrun, or the cast throws ClassCastException.
            allpeopletext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("people"));
            allpeopletext2.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allpeopletext3.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allposttext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("post"));
            allposttext2.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allposttext3.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allknowpeopletext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("knownpeople"));
            allpagetext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("page"));
            allpagetext2.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allpagetext3.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allsectiontext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("lbl164"));
            allsectiontext2.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));
            allsectiontext3.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("seeall"));

            // Not-found texts put the keyword before the label. For example, keyword cricket gives
            // cricket in double quotes, a space, then the notfoundword label. The known-people
            // text uses only the notfound label, because that request sends no keyword.
            searchalltextpeople.setText("\"" + searchkeywordadapter + "\" " +
                    ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfoundword"));
            searchalltextpost.setText("\"" + searchkeywordadapter + "\" " +
                    ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfoundword"));
            searchalltextknowpeople.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfound"));
            searchalltextpage.setText("\"" + searchkeywordadapter + "\" " +
                    ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfoundword"));
            searchalltextsection.setText("\"" + searchkeywordadapter + "\" " +
                    ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfoundword"));

            // Every view that depends on a result starts hidden. Each loader's first response then
            // shows either the see-all links or the not-found views for its section.
            searchallimagepeople.setVisibility(View.GONE);
            searchalltextpeople.setVisibility(View.GONE);
            searchallimagepost.setVisibility(View.GONE);
            searchalltextpost.setVisibility(View.GONE);
            searchallimageknowpeople.setVisibility(View.GONE);
            searchalltextknowpeople.setVisibility(View.GONE);
            searchallimagepage.setVisibility(View.GONE);
            searchalltextpage.setVisibility(View.GONE);
            searchallimagesection.setVisibility(View.GONE);
            searchalltextsection.setVisibility(View.GONE);

            allpeopletext2.setVisibility(View.GONE);
            allpeopletext3.setVisibility(View.GONE);
            allposttext2.setVisibility(View.GONE);
            allposttext3.setVisibility(View.GONE);
            allpagetext2.setVisibility(View.GONE);
            allpagetext3.setVisibility(View.GONE);
            allsectiontext2.setVisibility(View.GONE);
            allsectiontext3.setVisibility(View.GONE);

            // See-all links switch the host SearchAll activity to a tab: people go to tab 1, pages
            // to 2, posts to 3 and sections to 4. Both links of a section go to the same tab.
            // getActivity is cast at click time, so the host must be a SearchAll or the click
            // throws ClassCastException.
            allpeopletext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(1);
                }
            });

            allpeopletext3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(1);
                }
            });

            allposttext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(3);
                }
            });

            allposttext3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(3);
                }
            });

            allpagetext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(2);
                }
            });

            allpagetext3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(2);
                }
            });

            allsectiontext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(4);
                }
            });

            allsectiontext3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchAll) getActivity()).settabselect(4);
                }
            });

            // Only the known-people list pages in this mode, so these two flags track that list
            // alone.
            islast = false;
            islodingdatapost = false;

            // Every section follows the same setup: a layout manager, an animator, nested
            // scrolling, a new empty list and an adapter around it. The adapter is wrapped in
            // ScaleInAnimationAdapter so rows scale in as they appear.
            recyclerViewallpeople.setHasFixedSize(true);
            recyclerViewallpeople.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewallpeople.setItemAnimator(new DefaultItemAnimator());
            recyclerViewallpeople.setNestedScrollingEnabled(true);
            // userAdapter receives the list both in its constructor and through setData. The
            // loaders add rows through the adapter, never to userList directly.
            userList = new ArrayList<>();
            userAdapter = new SearchUserAdapter(getContext(), userList, userseccode, sellangcode, actvusercode, actvusertype,
                    actvusername, profileusrname, "");
            userAdapter.setData(userList);
            recyclerViewallpeople.setAdapter(new ScaleInAnimationAdapter(userAdapter));

            recyclerViewallpost.setHasFixedSize(true);
            recyclerViewallpost.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewallpost.setItemAnimator(new DefaultItemAnimator());
            recyclerViewallpost.setNestedScrollingEnabled(true);
            postList = new ArrayList<>();
            postAdapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode,
                    actvusertype, actvusername, profileusrname, "");
            recyclerViewallpost.setAdapter(new ScaleInAnimationAdapter(postAdapter));

            recyclerViewsearchallimage.setHasFixedSize(false);
            recyclerViewsearchallimage.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewsearchallimage.setItemAnimator(new DefaultItemAnimator());
            recyclerViewsearchallimage.setNestedScrollingEnabled(true);
            sugfrdList = new ArrayList<>();
            sugfrdAdapter = new SearchUserAdapter(getContext(), sugfrdList, userseccode, sellangcode, actvusercode, actvusertype,
                    actvusername, profileusrname, "");
            sugfrdAdapter.setData(sugfrdList);
            recyclerViewsearchallimage.setAdapter(new ScaleInAnimationAdapter(sugfrdAdapter));

            recyclerViewallpage.setHasFixedSize(false);
            recyclerViewallpage.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewallpage.setItemAnimator(new DefaultItemAnimator());
            recyclerViewallpage.setNestedScrollingEnabled(true);
            pageList = new ArrayList<>();
            pageAdapter = new AdapterProfileList(getContext(), pageList, userseccode, sellangcode,
                    actvusercode, actvusertype, actvusername, profileusrname);
            recyclerViewallpage.setAdapter(new ScaleInAnimationAdapter(pageAdapter));

            recyclerViewallsection.setHasFixedSize(false);
            // Sections use a two-column grid. The section response installs the same grid again
            // after adding rows.
            recyclerViewallsection.setLayoutManager(new GridLayoutManager(getContext(),2));
            recyclerViewallsection.setItemAnimator(new DefaultItemAnimator());
            recyclerViewallsection.setNestedScrollingEnabled(true);
            subcatList = new ArrayList<>();
            subcatAdapter = new AdapterVertList(getContext(), subcatList, userseccode, sellangcode, actvusercode,
                    actvusertype, actvusername, profileusrname);
            recyclerViewallsection.setAdapter(new ScaleInAnimationAdapter(subcatAdapter));

            // All five first loads start with limit 10 and offset 0. Only the known-people loader
            // advances offset, so later scroll loads continue that list alone. The five requests
            // run concurrently, and their replies may arrive in any order.
            limit = 10;
            offset = 0;
            loaddataallpeople(limit, offset, "first");
            loaddataallpage(limit, offset, "first");
            loaddataallpost(limit, offset, "first");
            loaddataallsection(limit, offset, "first");
            loaddataallknownpeople(limit, offset, "first");

            // A pull gesture here only stops the spinner. No section is reloaded, and islast is
            // not reset, unlike the single-list refresh below.
            swipesearchallimage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    stoploadingall();
                }
            });

            // Scrolling the nested view to its bottom fetches the next known-people page.
            // islodingdatapost is set before the request and cleared by its response or error, so
            // extra bottom events during a request are ignored. Once an empty reply sets islast,
            // nothing on this page clears it, and paging stays closed.
            myscrollnestedallsearch.setOnScrollChangeListener(new OnVerticalNestedScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    if (!islast && !islodingdatapost) {
                        islodingdatapost = true;
                        loaddataallknownpeople(limit, offset, "second");
                    }
                }
            });

            return rootView;

        }/*
        * This Fragment View Active for All Other Profile fragment
        * */
        else {
            // Single-list mode uses one layout with two list views. Only the view matching horiId
            // is shown and given an adapter.
            View rootView = inflater.inflate(R.layout.fragment_searchall, container, false);

            frpeopleconnimage = (ImageView) rootView.findViewById(R.id.searchallimage);
            frpeopleconntext = (TextView) rootView.findViewById(R.id.searchalltext);
            mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipesearchallimage);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewsearchallimage);
            recyclerView.setHasFixedSize(true);
            // Sections use a two-column grid in recyclerView, and videos use a two-column grid in
            // recyclerViewpost. Every other kind is a single vertical list.
            if (horiId.equals("subcat")) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerViewpost = (Container) rootView.findViewById(R.id.recyclerView);
            recyclerViewpost.setHasFixedSize(true);
            if (horiId.equals("videolist")) {
                recyclerViewpost.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerViewpost.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerViewpost.setItemAnimator(new DefaultItemAnimator());
            /*
            * This condition for Initializition Empty Object Adapter for Activation true
            * SwipeRefreshLayout Listener
            * */
            islast = false;
            // Paging starts open: islast false allows scroll loads, and islodingdatapost false
            // means no request is in flight.
            islodingdatapost = false;
            // Posts and videos render in the Container, while people, pages and sections render in
            // recyclerView. The hidden view gets no adapter.
            if (horiId.equals("post") || horiId.equals("videolist")) {
                recyclerView.setVisibility(View.GONE);
                recyclerViewpost.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewpost.setVisibility(View.GONE);
            }
            // At most one of these branches matches the current horiId. It builds the adapter that
            // loaddata fills for that kind of row.
            if (horiId.equals("sugfrd")) {
                sugfrdList = new ArrayList<>();
                sugfrdAdapter = new SearchUserAdapter(getContext(), sugfrdList, userseccode, sellangcode, actvusercode, actvusertype,
                        actvusername, profileusrname, "");
                sugfrdAdapter.setData(sugfrdList);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(sugfrdAdapter));
            }
            if (horiId.equals("user")) {
                userList = new ArrayList<>();
                userAdapter = new SearchUserAdapter(getContext(), userList, userseccode, sellangcode, actvusercode, actvusertype,
                        actvusername, profileusrname, "");
                userAdapter.setData(userList);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(userAdapter));
            }
            if (horiId.equals("page")){
                pageList = new ArrayList<>();
                pageAdapter = new AdapterProfileList(getContext(), pageList, userseccode, sellangcode,
                        actvusercode, actvusertype, actvusername, profileusrname);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(pageAdapter));
            }
            if (horiId.equals("post") || horiId.equals("videolist")) {
                postList = new ArrayList<>();
                postAdapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode,
                        actvusertype, actvusername, profileusrname, "");
                recyclerViewpost.setAdapter(new ScaleInAnimationAdapter(postAdapter));
            }
            if (horiId.equals("subcat")) {
                subcatList = new ArrayList<>();
                subcatAdapter = new AdapterVertList(getContext(), subcatList, userseccode, sellangcode, actvusercode,
                        actvusertype, actvusername, profileusrname);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(subcatAdapter));
            }
            // The empty-state views start hidden and appear only if the first response body is
            // empty.
            frpeopleconnimage.setVisibility(View.GONE);
            frpeopleconntext.setVisibility(View.GONE);
            /* *
             * Load Data for Particular Fragment User Code hit the Url , parameters and Response
             * */
            limit = 10;
            // First page. loaddata captures limit 10 and offset 0 as final parameters for
            // getParams, so later changes to the fields do not alter a request already built.
            offset = 0;
            loaddata(limit, offset, "first");

            // Pull-to-refresh starts over. It reopens paging, replaces this horiId's list and
            // adapter with new empty ones, resets offset to 0 and loads the first page again. Rows
            // shown before the refresh go away with the old adapter.
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            islast = false;
                            islodingdatapost = false;
                            if (horiId.equals("sugfrd")) {
                                sugfrdList = new ArrayList<>();
                                sugfrdAdapter = new SearchUserAdapter(getContext(), sugfrdList, userseccode, sellangcode, actvusercode, actvusertype,
                                        actvusername, profileusrname, "");
                                sugfrdAdapter.setData(sugfrdList);
                                recyclerView.setAdapter(new ScaleInAnimationAdapter(sugfrdAdapter));
                            }
                            if (horiId.equals("user")) {
                                userList = new ArrayList<>();
                                userAdapter = new SearchUserAdapter(getContext(), userList, userseccode, sellangcode, actvusercode, actvusertype,
                                        actvusername, profileusrname, "");
                                userAdapter.setData(userList);
                                recyclerView.setAdapter(new ScaleInAnimationAdapter(userAdapter));
                            }
                            if (horiId.equals("page")){
                                pageList = new ArrayList<>();
                                pageAdapter = new AdapterProfileList(getContext(), pageList,
                                        userseccode, sellangcode, actvusercode, actvusertype, actvusername, profileusrname);
                                recyclerView.setAdapter(new ScaleInAnimationAdapter(pageAdapter));
                            }


                            if (horiId.equals("post") || horiId.equals("videolist")) {
                                postList = new ArrayList<>();
                                postAdapter = new AdapterPost(getContext(), postList, userseccode, sellangcode, actvusercode,
                                        actvusertype, actvusername, profileusrname, "");
                                recyclerViewpost.setAdapter(new ScaleInAnimationAdapter(postAdapter));
                            }
                            if (horiId.equals("subcat")) {
                                subcatList = new ArrayList<>();
                                subcatAdapter = new AdapterVertList(getContext(), subcatList, userseccode, sellangcode, actvusercode,
                                        actvusertype, actvusername, profileusrname);
                                recyclerView.setAdapter(new ScaleInAnimationAdapter(subcatAdapter));
                            }
                            /**
                             * Swiping refresh layout Refill Data Item Reset Offset and Limit Value
                             */
                            limit = 10;
                            offset = 0;
                            // The "first" call time makes the response decide the empty state
                            // again, just as on the initial load.
                            loaddata(limit, offset, "first");
                        }
                    }
            );



        /*
        * Loads the next page when the list is scrolled to the bottom
        * and the last page is not reached yet
        * */
            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    // A next page is requested only when paging is open and nothing is in flight.
                    // The flag is set here, before the request, and cleared in loaddata's response
                    // and error handlers. Example: after one non-empty page offset is 10, so this
                    // call sends limit 10 and offset 10.
                    if (!islast && !islodingdatapost) {
                        islodingdatapost = true;
                        loaddata(limit, offset, "second");
                    }
                }
            });
            /*
            * Loads the next page when the post list is scrolled to the bottom
            * and the last page is not reached yet
            * */
            recyclerViewpost.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    // Same guard for the post Container. Both listeners share the flags, and only
                    // the visible view can be scrolled.
                    if (!islast && !islodingdatapost) {
                        islodingdatapost = true;
                        loaddata(limit, offset, "second");
                    }
                }
            });
        /*
        * Returning View
        * */
            return rootView;
        }

    }

    /**
     * Spinner control for the combined page. swipesearchallimage is bound only in "allsugfrd"
     * mode.
     */
    public void showloadingall() {
        swipesearchallimage.setRefreshing(true);
    }

    /**
     * Called from every combined-page response and error handler. The first of the five replies to
     * arrive therefore hides the spinner, even while the others are still pending.
     */
    public void stoploadingall() {
        swipesearchallimage.setRefreshing(false);
    }

    /**
     * Fetches people matching the keyword for the combined page and appends them to userAdapter.
     * It sends limit and offset but never changes offset, islast or islodingdatapost, so on this
     * page the section shows only what the first request returns.
     */
    private void loaddataallpeople(final int lim, final int off, final String calltime) {

        loaduserdatasearchpeople = new StringRequest(Request.Method.POST, urlsearchpeople, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The shared spinner stops first, whatever the body holds.
                stoploadingall();
                Log.d("Response post", response.toString());

                // An empty body means no matches. Any other body is parsed as a JSON array of
                // objects with usrid, usrname, usrtype, userpropic and usraddress. A body that is
                // not an array throws JSONException, which is printed and nothing is added. A
                // missing key in item i stops the loop there, and items 0 to i-1 stay in the list.
                if (!response.equals("")) {

                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        final int n = jsonarray.length();

                        for (int i = 0; i < n; i++) {

                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String usrid = jsonobject.getString("usrid");
                            String usrname = jsonobject.getString("usrname");
                            String usrtype = jsonobject.getString("usrtype");
                            String userpropic = jsonobject.getString("userpropic");
                            String usraddress = jsonobject.getString("usraddress");

                            taguserlist taguser = new taguserlist(usrid, usrname, usrtype, userpropic, usraddress);
                            userAdapter.add(taguser);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Installing a new LinearLayoutManager after the rows are added makes the
                    // list, nested in the scroll view, lay itself out again.
                    recyclerViewallpeople.setLayoutManager(new LinearLayoutManager(getContext()));
                }
                // Only the first response decides the section's state. An empty body shows the
                // not-found text and image and hides the see-all links. Any other body does the
                // reverse, even one such as an empty JSON array that adds no rows.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        searchalltextpeople.setVisibility(View.VISIBLE);
                        searchallimagepeople.setVisibility(View.VISIBLE);
                        allpeopletext2.setVisibility(View.GONE);
                        allpeopletext3.setVisibility(View.GONE);
                    } else {
                        searchalltextpeople.setVisibility(View.GONE);
                        searchallimagepeople.setVisibility(View.GONE);
                        allpeopletext2.setVisibility(View.VISIBLE);
                        allpeopletext3.setVisibility(View.VISIBLE);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner stops. The section keeps its initial hidden state,
                // so neither rows, see-all links nor not-found views appear.
                stoploadingall();
            }
        }) {
            // Volley calls getParams when it builds the POST body and sends these pairs
            // form-encoded. lim, off and calltime are the values captured when the loader was
            // called, not the current fields. The keyword goes under the key serchkey, with
            // searchall and setlimit fixed at "yes".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("serchkey", searchkeywordadapter);
                params.put("searchall", "yes");
                params.put("setlimit", "yes");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                return params;
            }
        };
        // Every loader installs this same policy. getCurrentTimeout allows 50000 ms, 50 seconds,
        // for the attempt. retry rethrows the error, so Volley makes no second attempt and hands
        // the first timeout or network failure to the error listener.
        loaduserdatasearchpeople.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        showloadingall();
        // Clears the queue's entire cache, every entry and not only this URL, before the request
        // is queued.
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatasearchpeople);
    }

    /**
     * Fetches posts matching the keyword for the combined page and appends them to postAdapter.
     * Each JSON object must carry every key read below, or the loop stops at that item. Like the
     * people loader, it leaves offset and the paging flags alone, so only the first reply is
     * shown.
     */
    private void loaddataallpost(final int lim, final int off, final String calltime) {

        loaduserdatasearchpost = new StringRequest(Request.Method.POST, urlsearchpost, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploadingall();
                Log.d("Response post", response.toString());
                if (!response.equals("")) {
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        int mypostCount = jsonarray.length();

                        for (int i = 0; i < mypostCount; i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String oripostid = jsonobject.getString("oripostid");
                            String horiid = jsonobject.getString("horiid");
                            String postusrtype = jsonobject.getString("postusrtype");
                            String postuserid = jsonobject.getString("postuserid");
                            String posttype = jsonobject.getString("posttype");
                            String posttext = jsonobject.getString("posttext");
                            String filename = jsonobject.getString("filename");
                            String posttime = jsonobject.getString("posttime");
                            String privacyid = jsonobject.getString("privacyid");
                            String isshared = jsonobject.getString("isshared");
                            String shposttext = jsonobject.getString("shposttext");
                            String shoripostid = jsonobject.getString("shoripostid");
                            String shprivacyid = jsonobject.getString("shprivacyid");
                            String shpostusrtype = jsonobject.getString("shpostusrtype");
                            String shpostuserid = jsonobject.getString("shpostuserid");
                            String username = jsonobject.getString("username");
                            String userpropic = jsonobject.getString("userpropic");
                            String isuserlike = jsonobject.getString("isuserlike");
                            String totallike = jsonobject.getString("totallike");
                            String isusercomment = jsonobject.getString("isusercomment");
                            String isusershare = jsonobject.getString("isusershare");
                            String totalcomment = jsonobject.getString("totalcomment");
                            String totalshare = jsonobject.getString("totalshare");
                            String shposttime = jsonobject.getString("shposttime");
                            String shrusername = jsonobject.getString("shrusername");
                            String shruserpropic = jsonobject.getString("shruserpropic");
                            String myuserid = jsonobject.getString("myuserid");
                            String userpropiclg = jsonobject.getString("userpropiclg");
                            String shruserpropiclg = jsonobject.getString("shruserpropiclg");
                            String totalviews = jsonobject.getString("totalviews");
                            String isuserlikereact = jsonobject.getString("isuserlikereact");

                            String totallove = jsonobject.getString("totallove");
                            String totalhaha = jsonobject.getString("totalhaha");
                            String totalwow = jsonobject.getString("totalwow");
                            String totalsad = jsonobject.getString("totalsad");
                            String totalangry = jsonobject.getString("totalangry");
                            String istagged = jsonobject.getString("istagged");
                            String shistagged = jsonobject.getString("shistagged");

                            String issavedpost = jsonobject.getString("issavedpost");
                            String isyoutubelink=jsonobject.getString("isyoutubelink");
                            String youtubevideoid=jsonobject.getString("youtubevideoid");
                            String postinfotype = jsonobject.getString("postinfotype");
                            String village = jsonobject.getString("village");
                            String taluka = jsonobject.getString("taluka");
                            String district = jsonobject.getString("district");
                            String departmenttype = jsonobject.getString("departmenttype");
                            String postanonomous = jsonobject.getString("postanonomous");
                            String iseditedpost = jsonobject.getString("iseditedpost");
                            String ispostverify = jsonobject.getString("ispostverify");
                            String issharedpostverify = jsonobject.getString("issharedpostverify");
                            String istaggednames = jsonobject.getString("istaggednames");
                            String isaprovepost = jsonobject.getString("isaprovepost");

                            // Arguments follow the post constructor's order exactly. The empty
                            // string and "SearchAll" sit between shistagged and issavedpost, and
                            // any edit must keep every value in its slot.
                            post postadapt = new post(
                                    oripostid,
                                    horiid,
                                    postusrtype,
                                    postuserid,
                                    posttype,
                                    posttext,
                                    filename,
                                    posttime,
                                    privacyid,
                                    isshared,
                                    shposttext,
                                    shoripostid,
                                    shprivacyid,
                                    shpostusrtype,
                                    shpostuserid,
                                    username,
                                    userpropic,
                                    isuserlike,
                                    totallike,
                                    isusercomment,
                                    isusershare,
                                    totalcomment,
                                    totalshare,
                                    shposttime,
                                    shrusername,
                                    shruserpropic,
                                    myuserid,
                                    userpropiclg,
                                    shruserpropiclg,
                                    totalviews,
                                    isuserlikereact,
                                    totallove,
                                    totalhaha,
                                    totalwow,
                                    totalsad,
                                    totalangry,
                                    istagged,
                                    shistagged,
                                    "",
                                    "SearchAll",
                                    issavedpost,isyoutubelink,youtubevideoid,
                                    postinfotype, village, taluka,
                                    district, departmenttype,
                                    postanonomous, iseditedpost,
                                    ispostverify, issharedpostverify,istaggednames,
                                    isaprovepost
                            );

                            postAdapter.add(postadapt);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    recyclerViewallpost.setLayoutManager(new LinearLayoutManager(getContext()));
                }
                // Same first-response rule as the people section, applied to the post not-found
                // views and see-all links.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        searchalltextpost.setVisibility(View.VISIBLE);
                        searchallimagepost.setVisibility(View.VISIBLE);
                        allposttext2.setVisibility(View.GONE);
                        allposttext3.setVisibility(View.GONE);
                    } else {
                        searchalltextpost.setVisibility(View.GONE);
                        searchallimagepost.setVisibility(View.GONE);
                        allposttext2.setVisibility(View.VISIBLE);
                        allposttext3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingall();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                // horiid carries this fragment's own horiId, which is "allsugfrd" whenever the
                // combined page is shown. Unlike the single-list post request, no city id is sent.
                params.put("horiid", horiId);
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("searchall", "yes");
                params.put("serchkey", searchkeywordadapter);
                return params;
            }
        };
        loaduserdatasearchpost.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        showloadingall();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatasearchpost);
    }

    /**
     * Fetches suggested people for the combined page, and it is the only combined-page loader that
     * pages. It sends userseccode as usercode and no keyword. It runs first from onCreateView,
     * then from the nested scroll listener with call time "second".
     */
    private void loaddataallknownpeople(final int lim, final int off, final String calltime) {

        loaduserdatasearchknownpeople = new StringRequest(Request.Method.POST, urlsearchknownpeople, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploadingall();
                Log.d("Response post", response.toString());

                // A non-empty body keeps paging open and advances offset by limit before parsing,
                // so a body that fails to parse still moves on a page. Trace: the first reply,
                // sent with offset 0, sets offset to 10. The next scroll sends 10, and its reply
                // sets 20.
                if (!response.equals("")) {
                    islast = false;
                    offset = limit + offset;
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        final int n = jsonarray.length();

                        for (int i = 0; i < n; i++) {

                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String usrid = jsonobject.getString("usrid");
                            String usrname = jsonobject.getString("usrname");
                            String usrtype = jsonobject.getString("usrtype");
                            String userpropic = jsonobject.getString("userpropic");
                            String usraddress = jsonobject.getString("usraddress");

                            taguserlist taguser = new taguserlist(usrid, usrname, usrtype, userpropic, usraddress);
                            sugfrdAdapter.add(taguser);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body marks the end of the list. islast then stops the nested scroll
                    // listener from requesting again.
                    islast = true;
                }
                // On the first load, an empty body shows the known-people not-found views. Any
                // other body hides them and gives the list a fresh layout manager. Later pages
                // leave these views as they are.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        searchalltextknowpeople.setVisibility(View.VISIBLE);
                        searchallimageknowpeople.setVisibility(View.VISIBLE);
                    } else {
                        searchalltextknowpeople.setVisibility(View.GONE);
                        searchallimageknowpeople.setVisibility(View.GONE);
                        recyclerViewsearchallimage.setLayoutManager(new LinearLayoutManager(getContext()));
                    }

                }
                // Cleared after every response, as in the error handler below, so the next
                // bottom-of-scroll event may request the following page.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingall();
                islodingdatapost = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                params.put("usercode", userseccode);

                return params;
            }
        };
        loaduserdatasearchknownpeople.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        showloadingall();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatasearchknownpeople);
    }

    /**
     * Fetches profile rows matching the keyword for the combined page, with subcatid fixed at "0",
     * and appends each as a profilelist through pageAdapter. Like the people loader, it shows only
     * its first reply and leaves the paging state alone.
     */
    private void loaddataallpage(final int lim, final int off, final String calltime) {

        loaduserdatasearchpage = new StringRequest(Request.Method.POST, urlsearchpage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploadingall();
                Log.d("Response post", response.toString());

                if (!response.equals("")) {

                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        final int n = jsonarray.length();

                        for (int i = 0; i < n; i++) {

                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String userid = jsonobject.getString("userid");
                            String usrtype = jsonobject.getString("usrtype");
                            String username = jsonobject.getString("username");
                            String userpropic = jsonobject.getString("userpropic");
                            String myuserid = jsonobject.getString("myuserid");

                            String contactno=jsonobject.getString("contactno");
                            String altcontactno=jsonobject.getString("altcontactno");
                            String email=jsonobject.getString("email");
                            String website=jsonobject.getString("website");
                            String address=jsonobject.getString("address");
                            String village=jsonobject.getString("village");
                            String taluka=jsonobject.getString("taluka");
                            String district=jsonobject.getString("district");
                            String pincode=jsonobject.getString("pincode");

                            // Fourteen values go to profilelist in the order read. The five
                            // identity fields come first, then the contact and address fields,
                            // ending with pincode.
                            profilelist myprofileusr = new profilelist(userid,usrtype,username,userpropic,myuserid,
                                    contactno, altcontactno, email,
                                    website, address, village,
                                    taluka, district, pincode);
                            pageAdapter.add(myprofileusr);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    recyclerViewallpage.setLayoutManager(new LinearLayoutManager(getContext()));
                }

                // Same first-response rule, applied to the page not-found views and see-all links.
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        searchalltextpage.setVisibility(View.VISIBLE);
                        searchallimagepage.setVisibility(View.VISIBLE);
                        allpagetext2.setVisibility(View.GONE);
                        allpagetext3.setVisibility(View.GONE);
                    } else {
                        searchalltextpage.setVisibility(View.GONE);
                        searchallimagepage.setVisibility(View.GONE);
                        allpagetext2.setVisibility(View.VISIBLE);
                        allpagetext3.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingall();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("limit", String.valueOf(lim));
                params.put("offset", String.valueOf(off));
                params.put("calltime", calltime);
                // The combined-page request sends subcatid "0" and setlimit "yes". The single-list
                // page request sends the same subcatid but no setlimit.
                params.put("subcatid", "0");
                params.put("actvusercode", actvusercode);
                params.put("actvusertype", actvusertype);
                params.put("searchall", "yes");
                params.put("serchkey", searchkeywordadapter);
                params.put("setlimit", "yes");
                return params;
            }
        };
        loaduserdatasearchpage.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        showloadingall();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatasearchpage);
    }



    /**
     * Fetches sections matching the keyword for the combined page. The request carries no limit or
     * offset, so the whole result comes in one reply. Each row becomes a verticaldata with the
     * fixed type "subvert" in its fourth slot.
     */
    private void loaddataallsection(final int lim, final int off, final String calltime) {

        loaduserdatasearchsection = new StringRequest(Request.Method.POST, urlsearchsection, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stoploadingall();

                // Printed through System.out rather than Log, so on Android it reaches logcat
                // under the System.out tag.
                System.out.println("Response post sub cat "+response.toString());

                if (!response.equals("")) {
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        final int n = jsonarray.length();
                        for (int i = 0; i < n; i++) {

                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String subcatname = jsonobject.getString("subcatname");
                            String subcatlink = jsonobject.getString("subcatlink");
                            String subcatid = jsonobject.getString("subcatid");
                            String catpicset = jsonobject.getString("catpicset");
                            String catpicextension = jsonobject.getString("catpicextension");

                            String browselinktext = jsonobject.getString("browselinktext");
                            String verhoriid = jsonobject.getString("verhoriid");
                            verticaldata subcat = new verticaldata(subcatname, subcatlink, subcatid,"subvert",
                                    catpicset, catpicextension, browselinktext,
                                    verhoriid);

                            subcatAdapter.add(subcat);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reinstalled as the same two-column grid set in onCreateView, after the rows
                    // are added.
                    recyclerViewallsection.setLayoutManager(new GridLayoutManager(getContext(),2));
                }
                if (calltime.equals("first")) {
                    if (response.equals("")) {
                        searchalltextsection.setVisibility(View.VISIBLE);
                        searchallimagesection.setVisibility(View.VISIBLE);
                        allsectiontext2.setVisibility(View.GONE);
                        allsectiontext3.setVisibility(View.GONE);
                    } else {
                        searchalltextsection.setVisibility(View.GONE);
                        searchallimagesection.setVisibility(View.GONE);
                        allsectiontext2.setVisibility(View.VISIBLE);
                        allsectiontext3.setVisibility(View.VISIBLE);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploadingall();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // horiid "0", calltype "forsubtype", levelone "searchall" and searchallALL "yes"
                // are fixed, and only the language code and keyword vary. The single-list subcat
                // request sends the same pairs except searchallALL.
                Map<String, String> params = new HashMap<String, String>();
                params.put("unld", "yes");
                params.put("horiid", "0");
                params.put("sellangcode", sellangcode);
                params.put("calltype", "forsubtype");
                params.put("levelone", "searchall");
                params.put("searchall", "yes");
                params.put("serchkey", searchkeywordadapter);
                params.put("searchallALL", "yes");
                return params;
            }
        };
        loaduserdatasearchsection.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        showloadingall();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdatasearchsection);
    }



    /**
     * Swiping refresh layout start
     */
    public void showloading() {
        // Spinner control for the single-list layout. mSwipeRefreshLayout is bound only outside
        // "allsugfrd" mode.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Swiping refresh layout stop
     */
    public void stoploading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /*
    * Volley Api to Load Data Offset and Limit For Server
    * */
    private void loaddata(final int lim, final int off, final String calltime) {

        // The request posts to url, chosen in onCreate. getParams builds the body from the horiId
        // branch, and the response is parsed by the matching horiId branch into that kind's
        // adapter. Call time "first" marks the initial or refreshed load, which decides the empty
        // state, and "second" marks scroll loads.
        loaduserdata = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stops the single-list spinner as soon as any reply arrives, before parsing.
                stoploading();
                Log.d("Response post", response.toString());

                // A non-empty body keeps paging open and moves offset on by limit before parsing.
                // With limit 10, the first reply turns offset 0 into 10, and the next scroll load
                // sends 10. The subcat branch below closes paging again, because its request
                // carries no paging.
                if (!response.equals("")) {
                    islast = false;
                    offset = limit + offset;
                    try {
                        // The body must be a JSON array. Otherwise JSONException is printed and
                        // nothing is added, although offset has already advanced. A missing key in
                        // item i stops the loop there, keeping the items before it.
                        JSONArray jsonarray = new JSONArray(response);
                        final int n = jsonarray.length();
                        /*
                        * Friend Suggested List Load And Added to ArrayList
                        * */
                        if (horiId.equals("sugfrd")) {
                            // Suggested people and keyword matches share the taguserlist row shape
                            // of five string fields. Only the target adapter differs.
                            for (int i = 0; i < n; i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String usrid = jsonobject.getString("usrid");
                                String usrname = jsonobject.getString("usrname");
                                String usrtype = jsonobject.getString("usrtype");
                                String userpropic = jsonobject.getString("userpropic");
                                String usraddress = jsonobject.getString("usraddress");

                                taguserlist taguser = new taguserlist(usrid, usrname, usrtype, userpropic, usraddress);
                                sugfrdAdapter.add(taguser);

                            }
                        }
                        /*
                        * Tag User List Load And Added to ArrayList
                        * */
                        if (horiId.equals("user")) {
                            for (int i = 0; i < n; i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String usrid = jsonobject.getString("usrid");
                                String usrname = jsonobject.getString("usrname");
                                String usrtype = jsonobject.getString("usrtype");
                                String userpropic = jsonobject.getString("userpropic");
                                String usraddress = jsonobject.getString("usraddress");

                                taguserlist taguser = new taguserlist(usrid, usrname, usrtype, userpropic, usraddress);
                                userAdapter.add(taguser);

                            }
                        }
                        /*
                        * Page List Load And Added to ArrayList
                        * */
                        if (horiId.equals("page")){

                            // Profile rows are built exactly as in the combined-page profile
                            // loader and added to pageAdapter.
                            for (int i=0; i<n; i++){

                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String userid = jsonobject.getString("userid");
                                String usrtype = jsonobject.getString("usrtype");
                                String username = jsonobject.getString("username");
                                String userpropic = jsonobject.getString("userpropic");
                                String myuserid = jsonobject.getString("myuserid");

                                String contactno=jsonobject.getString("contactno");
                                String altcontactno=jsonobject.getString("altcontactno");
                                String email=jsonobject.getString("email");
                                String website=jsonobject.getString("website");
                                String address=jsonobject.getString("address");
                                String village=jsonobject.getString("village");
                                String taluka=jsonobject.getString("taluka");
                                String district=jsonobject.getString("district");
                                String pincode=jsonobject.getString("pincode");

                                profilelist myprofileusr = new profilelist(userid,usrtype,username,userpropic,myuserid,
                                        contactno, altcontactno, email,
                                        website, address, village,
                                        taluka, district, pincode);
                                pageAdapter.add(myprofileusr);

                            }

                        }
                        /*
                        * Post or Video List Load And Added to ArrayList
                        * */
                        if (horiId.equals("post") || horiId.equals("videolist")) {
                            // Posts are parsed exactly as in the combined-page post loader. Only
                            // the callfromwhere value differs.
                            for (int i = 0; i < n; i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String oripostid = jsonobject.getString("oripostid");
                                String horiid = jsonobject.getString("horiid");
                                String postusrtype = jsonobject.getString("postusrtype");
                                String postuserid = jsonobject.getString("postuserid");
                                String posttype = jsonobject.getString("posttype");
                                String posttext = jsonobject.getString("posttext");
                                String filename = jsonobject.getString("filename");
                                String posttime = jsonobject.getString("posttime");
                                String privacyid = jsonobject.getString("privacyid");
                                String isshared = jsonobject.getString("isshared");
                                String shposttext = jsonobject.getString("shposttext");
                                String shoripostid = jsonobject.getString("shoripostid");
                                String shprivacyid = jsonobject.getString("shprivacyid");
                                String shpostusrtype = jsonobject.getString("shpostusrtype");
                                String shpostuserid = jsonobject.getString("shpostuserid");
                                String username = jsonobject.getString("username");
                                String userpropic = jsonobject.getString("userpropic");
                                String isuserlike = jsonobject.getString("isuserlike");
                                String totallike = jsonobject.getString("totallike");
                                String isusercomment = jsonobject.getString("isusercomment");
                                String isusershare = jsonobject.getString("isusershare");
                                String totalcomment = jsonobject.getString("totalcomment");
                                String totalshare = jsonobject.getString("totalshare");
                                String shposttime = jsonobject.getString("shposttime");
                                String shrusername = jsonobject.getString("shrusername");
                                String shruserpropic = jsonobject.getString("shruserpropic");
                                String myuserid = jsonobject.getString("myuserid");
                                String userpropiclg = jsonobject.getString("userpropiclg");
                                String shruserpropiclg = jsonobject.getString("shruserpropiclg");
                                String totalviews = jsonobject.getString("totalviews");
                                String isuserlikereact = jsonobject.getString("isuserlikereact");

                                String totallove = jsonobject.getString("totallove");
                                String totalhaha = jsonobject.getString("totalhaha");
                                String totalwow = jsonobject.getString("totalwow");
                                String totalsad = jsonobject.getString("totalsad");
                                String totalangry = jsonobject.getString("totalangry");
                                String istagged = jsonobject.getString("istagged");
                                String shistagged = jsonobject.getString("shistagged");

                                String issavedpost = jsonobject.getString("issavedpost");
                                String isyoutubelink=jsonobject.getString("isyoutubelink");
                                String youtubevideoid=jsonobject.getString("youtubevideoid");
                                String postinfotype = jsonobject.getString("postinfotype");
                                String village = jsonobject.getString("village");
                                String taluka = jsonobject.getString("taluka");
                                String district = jsonobject.getString("district");
                                String departmenttype = jsonobject.getString("departmenttype");
                                String postanonomous = jsonobject.getString("postanonomous");
                                String iseditedpost = jsonobject.getString("iseditedpost");
                                String ispostverify = jsonobject.getString("ispostverify");
                                String issharedpostverify = jsonobject.getString("issharedpostverify");
                                String istaggednames = jsonobject.getString("istaggednames");
                                String isaprovepost = jsonobject.getString("isaprovepost");

                                // Tells each post where it was loaded from: "SearchAllVideo" for
                                // the video list and "SearchAll" otherwise. The value fills the
                                // constructor slot after the empty string.
                                String callfromwhere = "SearchAll";
                                if (horiId.equals("videolist")) {
                                    callfromwhere = "SearchAllVideo";
                                }

                                post postadapt = new post(
                                        oripostid,
                                        horiid,
                                        postusrtype,
                                        postuserid,
                                        posttype,
                                        posttext,
                                        filename,
                                        posttime,
                                        privacyid,
                                        isshared,
                                        shposttext,
                                        shoripostid,
                                        shprivacyid,
                                        shpostusrtype,
                                        shpostuserid,
                                        username,
                                        userpropic,
                                        isuserlike,
                                        totallike,
                                        isusercomment,
                                        isusershare,
                                        totalcomment,
                                        totalshare,
                                        shposttime,
                                        shrusername,
                                        shruserpropic,
                                        myuserid,
                                        userpropiclg,
                                        shruserpropiclg,
                                        totalviews,
                                        isuserlikereact,
                                        totallove,
                                        totalhaha,
                                        totalwow,
                                        totalsad,
                                        totalangry,
                                        istagged,
                                        shistagged,
                                        "",
                                        callfromwhere,
                                        issavedpost,isyoutubelink,youtubevideoid,
                                        postinfotype, village, taluka,
                                        district, departmenttype,
                                        postanonomous, iseditedpost,
                                        ispostverify, issharedpostverify,istaggednames,
                                        isaprovepost
                                );

                                postAdapter.add(postadapt);

                            }
                        }
                        /*
                        * Subcategory List only for Fetching Data from After API Success and Added to Arraylist
                        * */
                        if (horiId.equals("subcat")) {
                            // Sections arrive whole in one reply, so paging closes at once. A
                            // later scroll event finds islast true and sends nothing.
                            islast = true;
                            for (int i = 0; i < n; i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);


                                String subcatname = jsonobject.getString("subcatname");
                                String subcatlink = jsonobject.getString("subcatlink");
                                String subcatid = jsonobject.getString("subcatid");
                                String catpicset = jsonobject.getString("catpicset");
                                String catpicextension = jsonobject.getString("catpicextension");

                                String browselinktext = jsonobject.getString("browselinktext");
                                String verhoriid = jsonobject.getString("verhoriid");
                                verticaldata subcat = new verticaldata(subcatname, subcatlink, subcatid,"subvert",
                                        catpicset, catpicextension, browselinktext,
                                        verhoriid);

                                subcatAdapter.add(subcat);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body closes paging until a pull-to-refresh resets islast.
                    islast = true;
                }
                /*
                * Set Text for Response Not Found and Visibility
                * */
                if (calltime.equals("first")) {
                    // The first load decides the empty state. An empty body shows frpeopleconntext
                    // and its image: for sugfrd with the plain notfound label, otherwise with the
                    // keyword in double quotes followed by notfoundword. A body such as an empty
                    // JSON array counts as non-empty and hides them.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.equals("")) {
                        if (horiId.equals("sugfrd")) {
                            frpeopleconntext.setText(((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfound"));
                        } else {
                            frpeopleconntext.setText("\"" + searchkeywordadapter + "\" " + ((app_alwaysrun) mycalledactivity.getApplicationContext()).applanguage.get("notfoundword"));
                        }
                        frpeopleconntext.setVisibility(View.VISIBLE);
                        frpeopleconnimage.setVisibility(View.VISIBLE);
                    } else {
                        frpeopleconntext.setVisibility(View.GONE);
                        frpeopleconnimage.setVisibility(View.GONE);
                    }

                }

                // Cleared after every reply, as in the error handler, so the scroll listeners may
                // request again.
                islodingdatapost = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stoploading();
                // A failed request closes paging, so further bottom-of-scroll events send nothing.
                // A pull-to-refresh reopens it and resets offset to 0.
                islast = true;
                if (calltime.equals("first")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                islodingdatapost = false;
            }
        }) {

            /*
            * Params
            * Offset and Limit
            * Load Data Api Params
            * */
            @Override
            protected Map<String, String> getParams() {
                // One branch per horiId builds the POST body, and lim and off are the values
                // captured when loaddata was called. A horiId matching none of the branches yields
                // an empty map.
                Map<String, String> params = new HashMap<String, String>();
                if (horiId.equals("sugfrd")) {
                    params.put("unld", "yes");
                    params.put("limit", String.valueOf(lim));
                    params.put("offset", String.valueOf(off));
                    params.put("calltime", calltime);
                    params.put("usercode", userseccode);
                }
                if (horiId.equals("user")) {
                    params.put("unld", "yes");
                    params.put("limit", String.valueOf(lim));
                    params.put("offset", String.valueOf(off));
                    params.put("calltime", calltime);
                    params.put("serchkey", searchkeywordadapter);
                    params.put("searchall", "yes");
                    params.put("actvusercode", actvusercode);
                    params.put("actvusertype", actvusertype);
                }
                if (horiId.equals("page")){
                    params.put("unld", "yes");
                    params.put("limit", String.valueOf(lim));
                    params.put("offset", String.valueOf(off));
                    params.put("calltime", calltime);
                    params.put("subcatid", "0");
                    params.put("actvusercode", actvusercode);
                    params.put("actvusertype", actvusertype);
                    params.put("searchall", "yes");
                    params.put("serchkey", searchkeywordadapter);
                }
                if (horiId.equals("post") || horiId.equals("videolist")) {

                    params.put("unld", "yes");
                    params.put("limit", String.valueOf(lim));
                    params.put("offset", String.valueOf(off));
                    params.put("calltime", calltime);
                    params.put("horiid", horiId);
                    params.put("actvusercode", actvusercode);
                    params.put("actvusertype", actvusertype);
                    // Post and video searches also send the city id supplied by the app_alwaysrun
                    // application object.
                    params.put("mycityid",((app_alwaysrun) mycalledactivity.getApplicationContext()).getmycityid());

                    params.put("searchall", "yes");
                    params.put("serchkey", searchkeywordadapter);

                }
                // No limit or offset here: the subcat search is a single request with no paging.
                if (horiId.equals("subcat")) {


                    params.put("unld", "yes");
                    params.put("horiid", "0");
                    params.put("sellangcode", sellangcode);
                    params.put("calltype", "forsubtype");
                    params.put("levelone", "searchall");
                    params.put("searchall", "yes");
                    params.put("serchkey", searchkeywordadapter);

                }
                return params;
            }
        };
    /*
    * Timeout 50000 and retry count 50000
    * */
        loaduserdata.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // Turns on the single-list spinner and clears every cached entry before queueing. The
        // response and error handlers turn the spinner off again.
        showloading();
        volleyqueue.getCache().clear();
        volleyqueue.add(loaduserdata);
    }


    /**
     * Runs on every visibility change, whether the fragment is becoming visible or hidden, and
     * calls clearalllistdata on postAdapter whenever it exists. postAdapter is set only on the
     * combined page or in post and video mode, and only from onCreateView onward; otherwise
     * nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (postAdapter != null) {

            postAdapter.clearalllistdata();

            Log.d("MyFragment bola", "Fragment is invisible.");

            System.out.println("my search fragment visible change post");

        }
    }

    @Override
    public void onDestroy() {
        // Stops the Volley queue's dispatchers before the fragment is destroyed, so requests still
        // waiting in the queue are not processed.
        volleyqueue.stop();
        super.onDestroy();
    }
}
