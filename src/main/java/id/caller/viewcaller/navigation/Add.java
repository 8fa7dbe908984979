/*
 * Cicerone navigation command that carries a screen key, optional transition data and an optional
 * container id. AppRouter.show builds it with all three values, and a navigator reads them back
 * through the getters.
 */
package id.caller.viewcaller.navigation;

import ru.terrakok.cicerone.commands.Command;

public class Add implements Command {

    /**
     * Boxed so it can stay null; the two-argument constructor leaves it unset, which means no
     * container was given.
     */
    private Integer container;
    private String screenKey;
    private Object transitionData;

    public Add(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public Add(String screenKey, Integer container, Object transitionData) {
        this.screenKey = screenKey;
        this.container = container;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }

    public Integer getContainer() {
        return container;
    }
}
