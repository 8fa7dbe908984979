/*
 * Declares the two list updates the contacts screen receives; the strategy annotations tell Moxy
 * to keep only the latest call of each method for replay to views that attach later.
 */
package id.caller.viewcaller.main.contacts.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.models.PeopleUI;

import java.util.List;

public interface ContactsView extends MvpView {
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateFavoritesAndAllList(List<PeopleUI> list);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateFrequentlyList(List<PeopleUI> list);
}
