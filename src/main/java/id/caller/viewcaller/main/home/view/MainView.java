/*
 * Declares the calls a presenter makes on the home screen view; each annotation chooses how the
 * view state keeps that call for replay to views that attach later.
 */
package id.caller.viewcaller.main.home.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface MainView extends MvpView {

  @StateStrategyType(AddToEndSingleStrategy.class)
  void updateAppBar(int mode);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void toggleFab(boolean visible);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void updateTitle(int count);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void toggleMode(int mode);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showDeleteDialog();
}
