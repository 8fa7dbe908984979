package id.caller.viewcaller.navigation;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Applies commands as fragment transactions in one container. Each screen opened on top of another
 * is a back stack entry named by its screen key.
 */
public abstract class SupportFragmentNavigator implements Navigator {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public SupportFragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        // Transactions committed earlier must be done before the back stack is read.
        fragmentManager.executePendingTransactions();
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    public void applyCommand(Command command) {
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            commit(command, forward.getScreenKey(), forward.getTransitionData(), false);
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            // The current screen leaves the back stack; a root screen stays the root.
            boolean onStack = fragmentManager.getBackStackEntryCount() > 0;
            if (onStack) {
                fragmentManager.popBackStackImmediate();
            }
            commit(command, replace.getScreenKey(), replace.getTransitionData(), !onStack);
        } else if (command instanceof Back) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            } else {
                exit();
            }
        }
    }

    /**
     * Adds the screen over the current one, in the command's container or else in this
     * navigator's.
     */
    protected void add(Add command) {
        Integer container = command.getContainer();
        Fragment fragment = createFragment(command.getScreenKey(), command.getTransitionData());
        if (showAsDialog(fragment, command.getScreenKey())) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransactionAnimation(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.add(container != null ? container : containerId, fragment)
                .addToBackStack(command.getScreenKey())
                .commit();
    }

    private void commit(Command command, String screenKey, Object data, boolean root) {
        Fragment fragment = createFragment(screenKey, data);
        if (showAsDialog(fragment, screenKey)) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransactionAnimation(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (!root) {
            transaction.addToBackStack(screenKey);
        }
        transaction.commit();
    }

    /**
     * A dialog screen opens in its own window over the current screen, not in the container.
     */
    private boolean showAsDialog(Fragment fragment, String screenKey) {
        if (!(fragment instanceof DialogFragment)) return false;
        ((DialogFragment) fragment).show(fragmentManager, screenKey);
        return true;
    }

    protected abstract Fragment createFragment(String screenKey, Object data);

    protected void setupFragmentTransactionAnimation(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    protected abstract void showSystemMessage(String message);

    protected abstract void exit();
}
