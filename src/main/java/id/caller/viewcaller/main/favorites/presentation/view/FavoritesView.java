/*
 * View contract for the favorites screen, with separate updates for the frequent-calls list and
 * the favorites list.
 */
package id.caller.viewcaller.main.favorites.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.models.PeopleUI;

import java.util.List;

/**
 * Under this strategy each update command replaces its previous one in the view state.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface FavoritesView extends MvpView {

    void updateFrequentlyList(List<CallsGroup> groups);

    void updateFavoritesList(List<PeopleUI> list);

}
