/*
 * Base RecyclerView adapter for search results that holds the current result rows and query text.
 * update() replaces both from a SearchUI, and subclasses bind rows and call setHighlightedText to
 * colour the part of a row's text that matches a Query. updateIdentifiedName later patches the
 * same list in place with a caller-ID result: it swaps the SEARCH_IN_CALLER_ID action row for an
 * identified person row, or drops that row when no name came back. Subclasses supply the view
 * holders and may override customUpdate to rebuild their own state after each update.
 */
package id.caller.viewcaller.features.search.ui;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.features.search.model.ActionList;
import id.caller.viewcaller.features.search.model.Actions;
import id.caller.viewcaller.features.search.model.CallerIdSearchView;
import id.caller.viewcaller.features.search.model.ItemList;
import id.caller.viewcaller.features.search.model.Query;
import id.caller.viewcaller.features.search.model.SearchList;
import id.caller.viewcaller.features.search.model.SearchUI;
import id.caller.viewcaller.models.PeopleUI;
import id.caller.viewcaller.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class SearchAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Replaced with a new list by update(), but edited in place by updateIdentifiedName, so rows
     * removed there stay removed until the next update.
     */
    protected List<SearchList> items;
    protected String query;
    /**
     * Last caller-ID response received, stored even when its query no longer matches the shown
     * one.
     */
    protected CallerIdSearchView response;

    public SearchAdapter() {
        items = new ArrayList<>();
        query = "";
    }

    /**
     * The results are copied into a new ArrayList, so the in-place edits in updateIdentifiedName
     * never touch the SearchUI's own list. customUpdate runs before notifyDataSetChanged so
     * subclass state is ready when rows rebind.
     */
    public void update(SearchUI input){
        items = new ArrayList<>(input.getResults());
        query = input.getQuery();
        customUpdate();
        notifyDataSetChanged();
    }

    protected void customUpdate(){

    }

    /**
     * query must not be null. A case-insensitive substring match is tried first, for example
     * "Anna" with query "an" colours 0 to 2. Type 2 queries then fall back to a digit scan that
     * skips separators. The text is set on the view in every branch, highlighted or not.
     */
    protected void setHighlightedText(final @ColorInt int color, @NonNull TextView view, String input, Query query) {
        //can't highlight null text
        if (input == null) input = "";
        Spannable text = new SpannableString(input);

        //search string
        String text_low = input.toLowerCase();
        String query_low = query.getQuery().toLowerCase();

        int match = text_low.indexOf(query_low);

        //contains string
        if (match != -1) {
            // Span end is exclusive, so match plus the query length covers exactly the matched
            // characters.
            setSpan(text, color, match, match + query_low.length());
        } else if (query.getType() == 2 && NumberUtil.contains(input, query.getQuery())) {
            //match string with spaces and symbols
            String findNum = NumberUtil.clearNumber(query_low);
            // Keeps the full cleaned query so the scan can reset findNum when a partial match
            // fails.
            final String wholeNum = findNum;
            int beginIndex = -1;
            int endIndex = -1;
            // The scan consumes findNum one character at a time and skips symbol characters
            // between them. A number character that doesn't equal the next wanted one restarts
            // the scan one position after beginIndex. For example, findNum "512" against "5-1 2"
            // gives begin 0 and end 4.
            for (int i = 0; i < text_low.toCharArray().length; i++) {
                char ch = text_low.toCharArray()[i];
                if (beginIndex != -1 && !TextUtils.isEmpty(findNum) && ch != findNum.charAt(0)
                        && !TextUtils.isEmpty(NumberUtil.clearNumber(String.valueOf(ch)))) {
                    i = beginIndex;
                    findNum = wholeNum;
                    beginIndex = -1;
                    endIndex = -1;
                    continue;
                }
                if (beginIndex == -1 && ch == findNum.charAt(0)) {
                    findNum = removeSymbol(findNum);
                    beginIndex = i;
                } else {
                    if (!TextUtils.isEmpty(findNum)) {
                        if (ch == findNum.charAt(0)) {
                            findNum = removeSymbol(findNum);
                            endIndex = i;
                        }
                        if (TextUtils.isEmpty(findNum)) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Colours only when every wanted character was consumed; endIndex + 1 because the span
            // end is exclusive.
            if (beginIndex != -1 && endIndex != -1 && TextUtils.isEmpty(findNum)) {
                setSpan(text, color, beginIndex, endIndex + 1);
            }
        }else {
            // No match is reported to Crashlytics and Timber rather than thrown, so the row still
            // shows its plain text.
            Throwable e = new Throwable("Text: "
                    + input + " highlight: " + query.getQuery() + " type " + query.getType());
            Crashlytics.logException(e);
            Timber.e(e);
        }

        view.setText(text);
    }

    /**
     * Drops the first character, and returns "" for an empty string instead of letting substring
     * fail.
     */
    private String removeSymbol(String number) {
        String result;
        if (number.length() > 0) {
            result = number.substring(1);
        } else {
            result = "";
        }

        return result;
    }

    /**
     * EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range uncoloured.
     */
    private void setSpan(Spannable source, final @ColorInt int color, int start, int end) {
        source.setSpan(
                new ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void updateIdentifiedName(CallerIdSearchView response) {
        this.response = response;
        // A response for an older query is ignored here, so a slow lookup cannot change rows for
        // newer text.
        if (response.query.equals(query)) {
            for (int i = 0; i < items.size(); i++) {
                SearchList list = items.get(i);
                if (list instanceof ActionList) {
                    ActionList action = (ActionList) list;
                    if (action.action == Actions.SEARCH_IN_CALLER_ID) {
                        boolean hasName = !TextUtils.isEmpty(response.name);
                        // With a name, the row is removed and re-added at the same index, so the
                        // count is unchanged and notifyItemChanged is enough. The new item uses a
                        // type 2 Query so its number gets digit-aware highlighting. Without a name
                        // the row is only removed.
                        items.remove(i);
                        if (hasName) {
                            PeopleUI people = new PeopleUI();
                            people.number = response.query;
                            people.identified = true;
                            people.namePrimary = response.name;
                            items.add(i, new ItemList(people, new Query(response.query, 2)));
                            notifyItemChanged(i);
                        } else {
                            notifyItemRemoved(i);
                        }
                    }
                }
            }
        }
    }
}
