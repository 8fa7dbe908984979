/*
 * Maps tab positions between logical order and display order, mirroring them when DialerUtils
 * reports a right-to-left layout.
 */
package id.caller.viewcaller.main.home.data;

import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.main.home.model.Tabs;
import id.caller.viewcaller.main.home.ui.RtlController;
import id.caller.viewcaller.util.DialerUtils;

import javax.inject.Inject;

@Main
public class RtlHandler implements RtlController {

    private final int TOTAL_COUNT = Tabs.TAB_COUNT_DEFAULT;

    @Inject
    public RtlHandler() {

    }

    @Override
    public int getRtlPosition(int position) {
        if (DialerUtils.isRtl()) {
            // Mirrors over four tabs, so 0↔3 and 1↔2; applying it twice returns the input.
            return (TOTAL_COUNT - 1) - position;
        }
        return position;
    }

}
