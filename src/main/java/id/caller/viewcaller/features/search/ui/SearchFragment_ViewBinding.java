/*
 * Connects SearchFragment to its inflated layout. The constructor looks up root, the list and the
 * search field by id, failing if any is missing or of the wrong type. It routes clicks on the app
 * bar and back button to onAppBarClicked and onBackPressed through debouncing listeners that
 * suppress rapid repeat clicks. unbind() reverses all of this: it nulls the fragment's view
 * fields, detaches both listeners and drops its own references. SearchFragment calls unbind from
 * onDestroyView.
 */
package id.caller.viewcaller.features.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.caller.viewcaller.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View appBarView;
    private View backButtonView;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.list, "field 'searchList'", RecyclerView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", AppCompatEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.appbar, "method 'onAppBarClicked'");
        appBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppBarClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.root = null;
        target.searchList = null;
        target.searchText = null;

        // The listeners capture the fragment, so removing them stops the views from keeping it
        // reachable.
        appBarView.setOnClickListener(null);
        appBarView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
