/*
 * Keeps MainView calls as commands so that views attaching later can replay them, and forwards
 * each call at once to the views already attached. Each method wraps its arguments in a command
 * and passes it to the command queue's beforeApply. If no view is attached it returns at that
 * point; otherwise it calls every view and then afterApply. Four of the commands use
 * AddToEndSingleStrategy, which keeps only the latest command of each kind. showDeleteDialog uses
 * OneExecutionStateStrategy, so it is delivered once and then dropped.
 */
package id.caller.viewcaller.main.home.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class MainView$$State extends MvpViewState<MainView> implements MainView {

  @Override
  public void updateAppBar(int mode) {
    UpdateAppBarCommand updateAppBarCommand = new UpdateAppBarCommand(mode);
    // beforeApply runs before the view check, so the command is queued even when no view is
    // attached.
    mViewCommands.beforeApply(updateAppBarCommand);

    // Returning early also skips afterApply, so a one-execution command stays queued until some
    // view attaches and receives it.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MainView view : mViews) {
      view.updateAppBar(mode);
    }

    // afterApply runs only after every attached view has handled the call; for the delete dialog,
    // this is the step that removes it from the queue.
    mViewCommands.afterApply(updateAppBarCommand);
  }

  @Override
  public void toggleFab(boolean visible) {
    ToggleFabCommand toggleFabCommand = new ToggleFabCommand(visible);
    mViewCommands.beforeApply(toggleFabCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MainView view : mViews) {
      view.toggleFab(visible);
    }

    mViewCommands.afterApply(toggleFabCommand);
  }

  @Override
  public void updateTitle(int count) {
    UpdateTitleCommand updateTitleCommand = new UpdateTitleCommand(count);
    mViewCommands.beforeApply(updateTitleCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MainView view : mViews) {
      view.updateTitle(count);
    }

    mViewCommands.afterApply(updateTitleCommand);
  }

  @Override
  public void toggleMode(int mode) {
    ToggleModeCommand toggleModeCommand = new ToggleModeCommand(mode);
    mViewCommands.beforeApply(toggleModeCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MainView view : mViews) {
      view.toggleMode(mode);
    }

    mViewCommands.afterApply(toggleModeCommand);
  }

  @Override
  public void showDeleteDialog() {
    ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand();
    mViewCommands.beforeApply(showDeleteDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MainView view : mViews) {
      view.showDeleteDialog();
    }

    mViewCommands.afterApply(showDeleteDialogCommand);
  }

  public class UpdateAppBarCommand extends ViewCommand<MainView> {
    public final int tab;

    UpdateAppBarCommand(int tab) {
      // The tag groups commands for the strategy: calling updateAppBar(1) and then updateAppBar(2)
      // leaves only the mode-2 command for replay.
      super("updateAppBar", AddToEndSingleStrategy.class);
      this.tab = tab;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.updateAppBar(tab);
    }
  }

  public class ToggleFabCommand extends ViewCommand<MainView> {
    public final boolean show;

    ToggleFabCommand(boolean show) {
      super("toggleFab", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.toggleFab(show);
    }
  }

  public class UpdateTitleCommand extends ViewCommand<MainView> {
    public final int size;

    UpdateTitleCommand(int size) {
      super("updateTitle", AddToEndSingleStrategy.class);
      this.size = size;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.updateTitle(size);
    }
  }

  public class ToggleModeCommand extends ViewCommand<MainView> {
    public final int mode;

    ToggleModeCommand(int mode) {
      super("toggleMode", AddToEndSingleStrategy.class);
      this.mode = mode;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.toggleMode(mode);
    }
  }

  public class ShowDeleteDialogCommand extends ViewCommand<MainView> {
    ShowDeleteDialogCommand() {
      // With this strategy the dialog is shown once and is not replayed when a view reattaches.
      super("showDeleteDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.showDeleteDialog();
    }
  }
}
