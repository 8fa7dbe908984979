/*
 * Dialog that lists the recordings of one call group, newest first, and reports the one the user
 * taps. Callers open it through show(), which copies the group's recordings into calls, sorts them
 * and then shows the dialog. onCreateView later hands that list to a RecordsAdapter. A tap
 * dismisses the dialog and passes the stored name and the chosen record to the listener.
 */
package id.caller.viewcaller.features.player;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.models.CallsGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordDialogFragment extends MvpAppCompatDialogFragment implements RecordsAdapter.RecordClickListener {

    /**
     * Filled by show() before the dialog is shown; onCreateView reads it, so the list must be set
     * before the view is created.
     */
    private List<CallDb> calls;
    private RecordDialogListener listener;
    private String name;
    private RecordsAdapter callsAdapter;

    public static RecordDialogFragment newInstance() {

        Bundle args = new Bundle();

        RecordDialogFragment fragment = new RecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fmt_record_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);

        callsAdapter = new RecordsAdapter(calls != null ? calls : new ArrayList<>(), this);

        callsAdapter.update(calls);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(callsAdapter);

        return v;
    }

    /**
     * Uses the given fragment's child fragment manager, so the dialog is attached to that fragment
     * rather than to the activity.
     */
    public void show(String name, CallsGroup group, Fragment fragment, String tag, RecordDialogListener listener) {
        calls = new ArrayList<>();
        this.name = name;
        this.listener = listener;
        for (long time : group.recordings.keySet()) {
            calls.add(group.recordings.get(time));
        }

        // Sorts by date, descending: dates 100, 300 and 200 come out as 300, 200, 100.
        Collections.sort(calls, (o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));

        super.show(fragment.getChildFragmentManager(), tag);
    }

    @Override
    public void onRecordClicked(CallDb t) {
        // Dismisses before notifying, so the listener runs with the dialog already closing.
        dismiss();
        if (listener != null)
            listener.recordChosen(name, t);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the dialog to full width and fits its height to the list. The transparent
            // background (color 0) replaces the window's default background, so only the layout's
            // own background shows.
            ViewGroup.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes((android.view.WindowManager.LayoutParams) params);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private Unbinder unbinder;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list view bound in onCreateView; each new view creation binds again.
        unbinder.unbind();
    }

    public interface RecordDialogListener {
        void recordChosen(String name, CallDb record);
    }

}
