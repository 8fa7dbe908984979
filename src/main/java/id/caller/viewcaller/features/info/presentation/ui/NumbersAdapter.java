/*
 * RecyclerView adapter that shows one row per CallNumber: the number text, a type label, and
 * voice, message and video buttons. The buttons forward the row's item to an OnNumberListener. The
 * list can be replaced wholesale through update, which redraws every row.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dialer.contacts.CallUtil;

import id.caller.viewcaller.R;
import id.caller.viewcaller.models.CallNumber;

import java.util.ArrayList;
import java.util.List;

public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.NumberViewHolder> {

  private final OnNumberListener listener;

  private Context context;

  private List<CallNumber> items;

  /**
   * The initial list is kept as passed, so changes the caller makes to it show on the next bind;
   * update instead stores a copy.
   */
  public NumbersAdapter(Context context, List<CallNumber> items, OnNumberListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public NumbersAdapter.NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_number, parent, false);
    return new NumbersAdapter.NumberViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(NumbersAdapter.NumberViewHolder holder, int position) {
    final CallNumber item = items.get(position);
    holder.number.setText(item.number);
    holder.type.setText(getTypeText(holder, item));

    // Listeners are set on every bind because holders are recycled; each lambda captures the item
    // for the current position.
    holder.btnVoiceCall.setOnClickListener(view -> listener.onVoiceCallClicked(item));
    holder.btnMessage.setOnClickListener(view -> listener.onMessageClicked(item));
    holder.btnVideoCall.setOnClickListener(view -> listener.onVideoCallClicked(item));

    // Video availability is rechecked on each bind, and the button is removed from layout (GONE)
    // when CallUtil reports video as disabled.
    holder.btnVideoCall.setVisibility(CallUtil.isVideoEnabled(context) ? View.VISIBLE : View.GONE);
  }

  /**
   * Only home and work get their own labels; mobile and every other type, such as
   * Phone.TYPE_OTHER, show the mobile label.
   */
  private String getTypeText(NumberViewHolder holder, CallNumber number) {
    switch (number.type) {
      case Phone.TYPE_HOME:
        return holder.home;
      case Phone.TYPE_WORK:
        return holder.work;
      case Phone.TYPE_MOBILE:
      default:
        return holder.mobile;
    }
  }

  /**
   * Stores a copy, so later edits to the caller's list have no effect until the next update, then
   * refreshes all rows.
   */
  public void update(List<CallNumber> items) {
    this.items = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface OnNumberListener {

    void onVoiceCallClicked(CallNumber item);

    void onMessageClicked(CallNumber item);

    void onVideoCallClicked(CallNumber item);
  }

  static class NumberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.btn_voice_call)
    View btnVoiceCall;
    @BindView(R.id.btn_message)
    View btnMessage;
    @BindView(R.id.btn_video_call)
    View btnVideoCall;

    /**
     * ButterKnife.bind fills the view and string fields here, so they are set before
     * onBindViewHolder uses them.
     */
    public NumberViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @BindString(R.string.mobile)
    String mobile;
    @BindString(R.string.work)
    String work;
    @BindString(R.string.home)
    String home;
  }
}
