package au.com.norbeza.android.obsaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.topics.Topic;
import app.topics.TopicEntry;
import app.topics.TopicIndex;
import app.topics.TopicTable;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Get the details.
 */
public class TermDetailFragment extends SherlockFragment {

    /** Bundle Key. For passing ID value. */
    public static final String ARG_ITEM_ID = "term_id";

    /** Bundle Key. For passing item type. */
    public static final String ARG_ITEM_TYPE = "term_type";

    /** For service. */
    public static final int ARG_ITEM_SERVICE = 1;

    /** For value. */
    public static final int ARG_ITEM_VALUE = 0;

    /**
     * Default Constructor.
     */
    public TermDetailFragment() {
        // Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon screen orientation changes).
    }

    /** Topic. */
    public Topic term;

    /** Page. */
    public String page;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an id nothing loads. term stays null, and onCreateView then returns the layout
        // without loading a page.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // load
            if (getArguments().getInt(ARG_ITEM_TYPE, ARG_ITEM_VALUE) == ARG_ITEM_VALUE) {
                term = TopicIndex.topics.get(getArguments().getInt(ARG_ITEM_ID));
            } else {
                // Service entries are wrapped in a new Topic. The id is a position in
                // TopicTable.topicList.
                TopicEntry entry = TopicTable.topicList.get(getArguments().getInt(ARG_ITEM_ID));
                term = new Topic(entry.id, entry.name, entry.abbr, entry.url);
            }

            // A page beginning with '#' names another topic whose page is used instead. For
            // example, "#abc" loads the page of topic "abc". The target's page is not checked
            // again for '#'.
            if (term.url.startsWith("#")) {
                // the page refers to another topic by name
                String linkTo = term.url.substring(1);
                if (TopicIndex.topicsByName.containsKey(linkTo)) {
                    Topic linkedTerm = TopicIndex.topicsByName.get(linkTo);
                    page = linkedTerm.url;
                } else {
                    // An unknown target leaves page empty, so the URL becomes prefix + lang + "/"
                    // + suffix.
                    page = "";
                }
            } else {
                page = term.url;
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // termDetail is page info.
        View termDetail = inflater.inflate(R.layout.fragment_term_detail, container, false);

        // Show the value in a web view.
        if (term != null) {
            // webContent is the web view.
            WebView webContent = (WebView) termDetail.findViewById(R.id.view);
            // JavaScript and zoom are enabled for the loaded content pages.
            webContent.getSettings().setJavaScriptEnabled(true);
            webContent.getSettings().setSupportZoom(true);
            webContent.getSettings().setBuiltInZoomControls(true);

            StringBuilder url = new StringBuilder();
            url.append(getString(R.string.content_prefix)).append(getString(R.string.lang));
            // The result is content_prefix + lang + "/" + page + page_suffix.
            url.append("/").append(page).append(getString(R.string.page_suffix));
            webContent.loadUrl(url.toString());
        }

        return termDetail;
    }
}
