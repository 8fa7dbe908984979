/*
 * Holds the state behind the floating action button. A BehaviorRelay keeps its visibility and
 * starts as visible, so each new subscriber gets the latest value at once. A PublishRelay carries
 * the click timestamps that acceptClick() pushes in.
 */
package id.caller.viewcaller.features.search.repository;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import id.caller.viewcaller.di.scopes.Main;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Main
public class FabInteractor {

    private final BehaviorRelay<Boolean> fabRelay = BehaviorRelay.createDefault(true);
    private final PublishRelay<Long> clicksRelay = PublishRelay.create();

    @Inject
    public FabInteractor(){
    }


    public Observable<Boolean> observeFab() {
        return fabRelay;
    }

    public Observable<Long> observeClicks() {
        // Debounced, so a burst of clicks emits only its last timestamp, once 300 ms pass with no
        // click.
        return clicksRelay.debounce(300, TimeUnit.MILLISECONDS);
    }

    public void setVisibility(boolean visibility) {
        fabRelay.accept(visibility);
    }

    public boolean hasListeners() {
        return clicksRelay.hasObservers();
    }

    public void acceptClick(){
        clicksRelay.accept(System.currentTimeMillis());
    }
}
