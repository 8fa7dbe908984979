package id.caller.viewcaller.di.modules;

import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Singleton;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * One Cicerone over the app's router; its holder takes the navigator of the activity in front.
 */
@Module
public abstract class NavigationModule {

    @Provides @Singleton
    public static Cicerone<AppRouter> provideCicerone(AppRouter appRouter) {
        return Cicerone.create(appRouter);
    }

    @Provides @Singleton
    public static NavigatorHolder provideNavigatorHolder(Cicerone<AppRouter> cicerone) {
        return cicerone.getNavigatorHolder();
    }
}
