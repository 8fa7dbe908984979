package id.caller.viewcaller.main.favorites.presentation.ui;

import android.content.ClipData;
import android.content.Context;

import com.dialer.contacts.list.ContactTileView;

/**
 * A square favourite tile. A long press starts dragging it; the list draws its picture while it
 * moves, so the system's drag shadow stays empty.
 */
public class PhoneFavoriteSquareTileView extends ContactTileView {

    public PhoneFavoriteSquareTileView(Context context) {
        super(context);
        setOnLongClickListener(v -> v.startDrag(ClipData.newPlainText("", ""),
                new DragShadowBuilder(), null, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
