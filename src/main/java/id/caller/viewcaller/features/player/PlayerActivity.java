/*
 * Hosts the player screen: it reads the AudioItem passed in its launching intent and opens the
 * "player" screen with it, or finishes at once if none was passed.
 */
package id.caller.viewcaller.features.player;

import id.caller.viewcaller.base.activities.BaseActivity;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class PlayerActivity extends BaseActivity {
    public static final String AUDIO = "audio_item";

    @Override
    protected void openFirstScreen() {
        AudioItem item = getIntent().getParcelableExtra(AUDIO);
        if (item == null) {
            finish();
            return;
        }

        navigator.applyCommands(new Command[]{
                new Replace("player", item)
        });
    }
}
