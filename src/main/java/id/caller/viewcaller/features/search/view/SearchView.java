/*
 * Declares the search screen's view contract, and each method's StateStrategyType annotation
 * decides how its calls are kept for views that attach later. State setters such as the list,
 * query, search visibility and identified number keep only their latest call. Actions such as
 * toggling the dialpad, focusing search and showing the identify dialog run once.
 */
package id.caller.viewcaller.features.search.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.features.search.model.CallerIdSearchView;
import id.caller.viewcaller.features.search.model.SearchUI;

public interface SearchView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateList(SearchUI searchUI);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void toggleDialpad();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void focusSearch();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateQuery(String query);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void toggleSearch(Boolean shouldShow);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateIdentifiedNumber(CallerIdSearchView response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showIdentifyAlertDialog();
}
