/*
 * Declares the profile and call-list updates a contact-info screen receives;
 * AddToEndSingleStrategy keeps only the latest call of each method for replay to reattached views.
 */
package id.caller.viewcaller.features.info.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.models.CallInfo;
import id.caller.viewcaller.models.ProfileInfo;

import java.util.List;

public interface ContactInfoView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateProfileInfo(ProfileInfo profileInfo);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateCallsInfo(List<CallInfo> callInfo);

}
