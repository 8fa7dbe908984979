/*
 * Player-screen subcomponent with no modules of its own; it injects PlayerFragment and returns its
 * presenter, built from bindings of the parent graph.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.scopes.Player;
import id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter;
import id.caller.viewcaller.features.player.presentation.ui.PlayerFragment;

@Player
@Subcomponent(modules = { })
public interface PlayerComponent {

    void inject(PlayerFragment fragment);

    PlayerPresenter getPlayerPresenter();

}
