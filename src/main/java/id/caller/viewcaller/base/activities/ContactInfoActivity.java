/*
 * Shows a single contact info screen for the contact passed in the launching intent's extras.
 */
package id.caller.viewcaller.base.activities;

import id.caller.viewcaller.models.NumberID;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class ContactInfoActivity extends BaseActivity {

    public static final String ID = "contact_info";
    public static final String NUMBER = "contact_info_alt";
    public static final String NAME = "contact_info_name";

    @Override protected void openFirstScreen() {
        // -1 marks a missing id extra, and then the activity finishes without showing anything;
        // number and name may be null.
        long id = getIntent().getLongExtra(ID, -1);
        String number = getIntent().getStringExtra(NUMBER);
        String name = getIntent().getStringExtra(NAME);

        if (id == -1) {
            finish();
        } else {
            // Replace gets no custom transition, since only Add and Forward are animated.
            navigator.applyCommands(new Command[]{new Replace("info", new NumberID(id, number, name))});
        }
    }
}
